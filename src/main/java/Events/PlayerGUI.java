/*
 * Handles held items and menu clicks around the meetup. Interact events are split by
 * Manager.meetupIniziato. During the match, rods and bows are blocked when those scenarios are on;
 * before it, lobby items kick the player or dispatch the vote, statsgui, votegui and teamgui
 * commands. Sugar, and for donor-mode players the random-teleport skull and the spectate watch,
 * work in both phases. Clicks lock lobby items before the match and route the team, invite and
 * vote menus to team commands or to the counters in Manager, with voteMap allowing one vote per
 * player.
 */
package Events;

import Cmds.TeamGUI;
import Cmds.VoteGUI;

import Infos.Manager;

import Main.FFA;

import Perms.Permissions;

import Teams.request.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerGUI implements Listener {

	/**
	 * Shared by all players, so one player's teleport starts the 2-second wait for everyone.
	 */
	private static boolean canRandom = true;

	private SpectateGUI spectategui = new SpectateGUI();

	/**
	 * Any entry, whatever its value, blocks a second vote in every category. It is static and
	 * keyed by the Player object.
	 */
	public static HashMap<Player, Boolean> voteMap = new HashMap<Player, Boolean>();

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// During the match, only rods and bows are checked, and only when their scenario flag is
		// on. The event then falls through to the sugar and donor checks below.
		if (Manager.meetupIniziato) {
			Action a = event.getAction();
			ItemStack is = event.getItem();
			if (a == Action.PHYSICAL || is == null
					|| is.getType() == Material.AIR) {
				return;
			}
			if (is.getType() == Material.FISHING_ROD) {
				if (Manager.rodlessEnabled == true) {
					event.getPlayer()
							.sendMessage(
									ChatColor.RED + "The game is rodless!");
					event.setCancelled(true);
				}
			}
			if (is.getType() == Material.BOW) {
				if (Manager.bowlessEnabled == true) {
					event.getPlayer().sendMessage(
							ChatColor.RED + "The game is bowless!");
					event.setCancelled(true);
				}
			}
		}
		if (!Manager.meetupIniziato) {
			Action a = event.getAction();
			ItemStack is = event.getItem();
			if (a == Action.PHYSICAL || is == null
					|| is.getType() == Material.AIR) {
				// Ignore pressure plates and empty hands
				return;
			}
			if (is.getType() == Material.BED) {
				// Before the match, a bed in hand kicks its holder on any click.
				event.getPlayer().kickPlayer(
						ChatColor.LIGHT_PURPLE + "Kicked!");
			}
			if (is.getType() == Material.DIAMOND_ORE) {
				Bukkit.getServer().dispatchCommand(event.getPlayer(),
						"vote");
			}
			if (is.getType() == Material.NETHER_STAR) {
				if (FFA.statsEnabled)
					Bukkit.getServer().dispatchCommand(event.getPlayer(),
							"statsgui");
				else
					event.getPlayer().sendMessage(
							ChatColor.RED + "Stats are not enabled!");
			}
			if (is.getType() == Material.SADDLE) {
				Bukkit.getServer().dispatchCommand(event.getPlayer(),
						"votegui");
			}
			if (is.getType() == Material.EMERALD) {
				Bukkit.getServer().dispatchCommand(event.getPlayer(),
						"teamgui");
			}
		}

		// From here on, handling is the same before and during the match. The item is read again
		// because the blocks above return early on an empty hand.
		Action a = event.getAction();
		ItemStack is = event.getItem();
		if (a == Action.PHYSICAL || is == null
				|| is.getType() == Material.AIR) {
			// Ignore pressure plates and empty hands
			return;
		}
		if (is.getType() == Material.SUGAR) {
			
			// Removes stacks equal to the held one, then gives Speed for 1200 ticks, which is 60
			// seconds at 20 ticks per second. Amplifier 0 is the first level.
			event.getPlayer().getInventory().remove(is);
			PotionEffect speed = new PotionEffect(PotionEffectType.SPEED,
					20 * 60, 0);

			event.getPlayer().addPotionEffect(speed);
		}
		// Donor-only tools: a skull teleports to a random other online player, and a watch opens
		// the spectate menu at page 1 listing online players.
		if (Permissions.DONOR_MODE.hasPermission(event.getPlayer())) {
			if (a == Action.PHYSICAL || is == null
					|| is.getType() == Material.AIR) {
				// Ignore pressure plates and empty hands
				return;
			}
			if (is.getType() == Material.SKULL_ITEM) {
				ArrayList<Player> players = new ArrayList<Player>();
				for (final Player e : Bukkit.getOnlinePlayers()) {
					players.add(e);
				}
				for (int i = 0; i < players.size(); i++) {
					if (players.get(i).getName() == event.getPlayer()
							.getName()) {
						players.remove(i);
					}
				}
				// Alone online, there is nobody to teleport to.
				if (players.isEmpty()) return;
				if (canRandom) {
					Player randomPlayer = players.get(new Random()
							.nextInt(players.size()));
					event.getPlayer()
							.sendMessage(
									ChatColor.AQUA + "Teleporting to "
											+ randomPlayer.getName());
					event.getPlayer().teleport(randomPlayer.getLocation());
					canRandom = false;
				} else {
					event.getPlayer().sendMessage(
							ChatColor.RED
									+ "You can use this only 2 seconds each.");
				}
				// The reset is scheduled on every skull use, whether it was allowed or refused,
				// and runs 40 ticks (2 seconds) later.
				Bukkit.getServer()
						.getScheduler()
						.scheduleSyncDelayedTask(FFA.getInstance(),
								new Runnable() {
									@Override
									public void run() {
										canRandom = true;
									}
								}, 20 * 2);
			}

			if (is.getType() == Material.WATCH) {
				spectategui.openSpectateGUI(event.getPlayer(),
						Bukkit.getOnlinePlayers(), 1, new ItemStack(
								Material.SKULL_ITEM, 1, (short) 3));
			}
		}

		

	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		final Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		Inventory inventory = event.getInventory();
		if (event.getCurrentItem() == null
				|| event.getCurrentItem().getType() == Material.AIR)
			return;

		// Before the match, clicks on any of these item types are cancelled in every inventory, so
		// they can't be moved. During the match they move freely.
		if (clicked.getType() == Material.SKULL_ITEM) {

			if (!(Manager.meetupIniziato))
				event.setCancelled(true);

		}
		if (clicked.getType() == Material.RED_ROSE) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}
		if (clicked.getType() == Material.DIAMOND_SWORD) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}
		if (clicked.getType() == Material.IRON_SWORD) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}
		if (clicked.getType() == Material.TNT) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}
		if (clicked.getType() == Material.NAME_TAG) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}
		if (clicked.getType() == Material.BEACON) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}
		if (clicked.getType() == Material.GOLD_INGOT) {
			if (!(Manager.meetupIniziato))
				event.setCancelled(true);
		}

		// Menus are told apart by name, compared with the name of the inventory each menu class
		// keeps.
		if (inventory.getName().equals(TeamGUI.inv.getName())) {
			if (!(Manager.meetupIniziato)) {
				// Before the match, the skull reopens the player list menu and redstone makes the
				// player leave their team.
				if (clicked.getType() == Material.SKULL_ITEM) {
					event.setCancelled(true);
					TeamGUI.openSpectateGUI(player,
							Bukkit.getOnlinePlayers(), 4, new ItemStack(
									Material.SKULL_ITEM, 1, (short) 3));
				}
				if (clicked.getType() == Material.REDSTONE) {
					event.setCancelled(true);
					Bukkit.getServer().dispatchCommand(player, "team leave");
				}
			}
		}

		// Invite replies work before and during the match: a redstone block denies and an emerald
		// block accepts, and the menu closes either way.
		if (inventory.getName().equals(RequestManager.inviteGui.getName())) {
			if (clicked.getType() == Material.REDSTONE_BLOCK) {
				event.setCancelled(true);
				Bukkit.getServer().dispatchCommand(player, "team deny");
				player.closeInventory();
			} else if (clicked.getType() == Material.EMERALD_BLOCK) {
				event.setCancelled(true);
				Bukkit.getServer().dispatchCommand(player, "team accept");
				player.closeInventory();
			}

		}

		// The vote menu is matched by name, as each /votegui builds a new one and VoteGUI.inv is only
		// the last one built (null before the first).
		if (VoteGUI.inv != null && inventory.getName().equals(VoteGUI.inv.getName())) {
			// Each vote item checks voteMap first. A player's first click adds them to the map and
			// raises that scenario's counter by one, for example timebomb from 4 to 5. Later
			// clicks on any vote item only get a refusal. The menu closes after each click.
			if (clicked.getType() == Material.TNT) {
				event.setCancelled(true);
				if (voteMap.get(player) == null) {
					event.setCancelled(true);
					voteMap.put(player, true);
					player.sendMessage(ChatColor.GREEN
							+ "You have succesfully voted Timebomb!");
					Manager.timebomb++;
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You already have voted!");
				}
				player.closeInventory();
			}
			if (clicked.getType() == Material.FISHING_ROD) {
				event.setCancelled(true);
				if (voteMap.get(player) == null) {
					voteMap.put(player, true);
					player.sendMessage(ChatColor.GREEN
							+ "You have succesfully voted Rodless!");
					Manager.rodless++;
					event.setCancelled(true);
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You already have voted!");
				}
				player.closeInventory();
			}
			if (clicked.getType() == Material.BOW) {
				event.setCancelled(true);
				if (voteMap.get(player) == null) {
					voteMap.put(player, true);
					player.sendMessage(ChatColor.GREEN
							+ "You have succesfully voted Bowless!");
					Manager.bowless++;
					event.setCancelled(true);
				} else { 
					player.sendMessage(ChatColor.RED + "You already have voted!");
					event.setCancelled(true);
				}
				player.closeInventory();
			}
			// Diamond boots count toward NoFall and fire toward Fireless, under the same one-vote
			// rule.
			if (clicked.getType() == Material.DIAMOND_BOOTS) {
				event.setCancelled(true);
				if (voteMap.get(player) == null) {
					event.setCancelled(true);
					voteMap.put(player, true);
					player.sendMessage(ChatColor.GREEN
							+ "You have succesfully voted NoFall!");
					Manager.nofall++;
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You already have voted!");
				}
				player.closeInventory();
			}
			if (clicked.getType() == Material.FIRE) {
				event.setCancelled(true);
				if (voteMap.get(player) == null) {
					event.setCancelled(true);
					voteMap.put(player, true);
					player.sendMessage(ChatColor.GREEN
							+ "You have succesfully voted Firelass!");
					Manager.fireless++;
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED + "You already have voted!");
				}
				player.closeInventory();
			}
		}
	}

}
