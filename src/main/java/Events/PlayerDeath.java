/*
 * On a death, the victim's UHCPlayer is marked dead and keeps a snapshot of their armour and
 * inventory. Then either a timebomb chest is built or a head on a fence is placed where they fell.
 * A killer gets a kill on their UHCPlayer and team, and stats are written when enabled. The death
 * message shows both players' kill counts, or stays empty when there was no killer.
 */
package Events;

import Infos.Manager;

import Main.FFA;
import Main.Sql;

import Teams.PlayerManager;
import Teams.Team;
import Teams.TeamManager;
import Teams.UHCPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDeath implements Listener{
	private boolean clearDrops = false;
	public PlayerDeath() {}
	
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent deathEvent) {
		final Player player = deathEvent.getEntity();
		Player playerVictim = deathEvent.getEntity();
		Player playerKiller = deathEvent.getEntity().getKiller();
		
		
		// Assumes every dying player has a registered UHCPlayer. The snapshot taken below is what
		// the timebomb chest is filled from.
		UHCPlayer uhcPlayerVictim = PlayerManager.getPlayerManager().getUHCPlayer(playerVictim.getUniqueId());
		uhcPlayerVictim.setPlayerAlive(false);
		
		UHCPlayer uhcPlayerKiller = null;
		
		uhcPlayerVictim.setDied(true);
		
		uhcPlayerVictim.setLastArmour(deathEvent.getEntity().getInventory().getArmorContents());
		uhcPlayerVictim.setLastInventory(deathEvent.getEntity().getInventory().getContents());
		if(Manager.timebombEnabled) {
			deathScenarios(playerVictim, uhcPlayerVictim, deathEvent.getEntity().getLocation());
			// Drops are cleared because their items go into the chest instead.
			deathEvent.getDrops().clear();
		} else {
			spawnHead(playerVictim);
		}
		
		// The kill is counted before the message is built, so the killer's number below already
		// includes this kill: a killer who had 2 kills is shown as [3].
		if(deathEvent.getEntity().getKiller() != null) {
			uhcPlayerKiller = PlayerManager.getPlayerManager().getUHCPlayer(playerKiller.getUniqueId());
			uhcPlayerKiller.addKill();
		}
		
		
		// The message is blanked first, so a death with no killer shows no message.
		deathEvent.setDeathMessage("");
		
		if (FFA.statsEnabled) {
			Sql.addDeaths(player, 1);
			Sql.addMatchPlayed(player, 1);
			Sql.savePlayer(player);
		}
		if (player.getKiller() instanceof Player) {
			if (FFA.statsEnabled) {
				Sql.addKills(player.getKiller(), 1);
			}
			Team team = TeamManager.getInstance().getTeam(player.getKiller());
			if (team != null) {
				team.addKill();
			}
		}
		if (player.getKiller() != null) {
			UHCPlayer p = PlayerManager.getPlayerManager().getUHCPlayer(
					player.getKiller().getUniqueId());
			deathEvent.setDeathMessage(ChatColor.RED + player.getName() + "§7["
					+ "§f" + uhcPlayerVictim.getKills() + "§7] " + "§ewas slain by " + "§a"
					+ player.getKiller().getName() + "§7[" + "§f" + p.getKills()
					+ "§7]");
		}
	}
	
	/**
	 * Builds a marker: a nether brick fence in the victim's block, with their skull placed on top.
	 */
	private void spawnHead(Player playerVictim) {
		playerVictim.getLocation().getBlock().setType(Material.NETHER_FENCE);
		playerVictim.getWorld().getBlockAt(playerVictim.getLocation().add(0,1,0))
		.setType(Material.SKULL);
		// The skull state is read after the block type is set, and update() pushes the new owner
		// into the world.
		Skull skull = (Skull) playerVictim.getLocation().add(0,1,0).getBlock().getState();
		skull.setOwner(playerVictim.getName());
		skull.update();
		Block block = playerVictim.getLocation().add(0,1,0).getBlock();
		block.setData((byte)(1));
	}
	
	private ItemStack getGoldenHead() {
		ItemStack ist = new ItemStack(Material.GOLDEN_APPLE, 1);
		ItemMeta im = ist.getItemMeta();
		im.setDisplayName("§6Golden Head");
		List<String> al = new ArrayList<String>();
		al.add("§5Some say consuming the head of a");
		al.add("§5fallen foe strengthens the blood");
		im.setLore(al);
		ist.setItemMeta(im);
		return ist;
	}
	
	/**
	 * Places a chest at the death spot and another at +1 x, clears the two blocks above, and fills
	 * the first chest with a golden head, the armour and each non-empty inventory slot. 600 ticks
	 * later (30 seconds at 20 ticks per second), the chest block is removed, and a power-10
	 * explosion goes off one block up, breaking blocks but setting no fire, followed by lightning.
	 */
	private void deathScenarios(Player victim, UHCPlayer uhcPlayerVictim, Location where) {
		if (Manager.timebombEnabled) {
			clearDrops = true;
			where.getBlock().setType(Material.CHEST);
			Chest chest = (Chest) where.getBlock().getState();
			where.clone().add(1, 0, 0).getBlock().setType(Material.CHEST);
			where.clone().add(0, 1, 0).getBlock().setType(Material.AIR);
			where.clone().add(1, 1, 0).getBlock().setType(Material.AIR);
			chest.getInventory().addItem(getGoldenHead());
			chest.getInventory().addItem(uhcPlayerVictim.lastArmour());
			for(ItemStack itemStack : uhcPlayerVictim.lastInventory()) {
				if(itemStack != null) {
					if(itemStack.getType() != Material.AIR) {
						chest.getInventory().addItem(itemStack);
					}
				}
			}
			new BukkitRunnable() {
				public void run() {
					where.getBlock().setType(Material.AIR);
					where.getWorld().createExplosion(where.getBlockX() + 0.5D,
							where.getBlockY() + 1, where.getBlockZ() + 0.5D, 10.0F, false, true);
					where.getWorld().strikeLightning(where);
				}
			}.runTaskLater(FFA.getInstance(), 600);
		}
	}

}
