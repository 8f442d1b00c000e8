/*
 * Handles two things. A click on a head in the invite menu becomes a /team invite for the player
 * named on it. A team win records stats for each winner, announces the winners and ends the match
 * a few seconds later through the stopmeetup console command.
 */
package Events;

import Cmds.GameWinTeamEvent;

import Main.FFA;
import Main.GameManager;
import Main.Sql;

import Message.Lang;

import Teams.PlayerManager;
import Teams.UHCPlayer;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ListenerTeamGUI implements Listener {

	private final GameManager gameManager;

	public ListenerTeamGUI() {
		this.gameManager = GameManager.getGameManager();
	}

	@EventHandler
	public void onClick(final InventoryClickEvent e) {
		if (!e.getInventory().getTitle().equalsIgnoreCase("§cPlayers to Invite"))
			return;
		if (e.getCurrentItem() == null)
			return;
		if (e.getCurrentItem().getType() == null)
			return;
		// Any click on a non-null item in this menu is cancelled before the meta checks, so items
		// can't be taken out even when no invite is sent.
		e.setCancelled(true);
		final Player p = (Player) e.getWhoClicked();
		if (!e.getCurrentItem().hasItemMeta())
			return;
		if (!e.getCurrentItem().getItemMeta().hasDisplayName())
			return;
		// The display name must match an online player's name. If it doesn't, nothing is sent and
		// the menu stays open.
		final Player c = Bukkit.getPlayer(e.getCurrentItem().getItemMeta()
				.getDisplayName().trim());
		if (c != null) {
			Bukkit.getServer().dispatchCommand(p,
					"team invite " + c.getName());
			p.closeInventory();
		}
	}

	@EventHandler
	public void onGameWinTeamEvent(GameWinTeamEvent e) {
		String names = "";
		for (UUID uuid : e.getUUIDs()) {
			names += Bukkit.getOfflinePlayer(uuid).getName() + ", ";
			try {
				// Stats are written only when enabled. A NullPointerException from the stats layer
				// is reported in chat, and the loop goes on to the next winner.
				if (FFA.statsEnabled) {
					Sql.addOfWins(Bukkit.getOfflinePlayer(uuid), 1);
					Sql.addMatchOfPlayed(Bukkit.getOfflinePlayer(uuid), 1);
					Sql.saveOfPlayer(Bukkit.getOfflinePlayer(uuid));
				}
			} catch (NullPointerException ex) {
				Bukkit.broadcastMessage(ChatColor.RED + "Could not save stats!");
			}
		}
		Bukkit.getServer()
				.broadcastMessage(
						Lang.Logo + gameManager.getMainColor() + "§6Congratulations to " + names
								+ " for winning the Meetup UHC!");
		for (final UHCPlayer uhcPlayer : PlayerManager.getPlayerManager()
				.uhcPlayersSet(
						e.getUUIDs())) {
			try {
				uhcPlayer.addWin();
			} catch (NullPointerException e1) {
			}
		}
		Bukkit.broadcastMessage(gameManager.getMainColor() + "Succesfully saved stats!");
		// The stop runs 150 ticks later, which is 7.5 seconds at the normal 20 ticks per second,
		// after the announcements above.
		Bukkit.getServer().getScheduler()
				.scheduleSyncDelayedTask(FFA.getInstance(), new Runnable() {
					@Override
					public void run() {
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
								"stopmeetup");
					}
				}, 150L);
	}

}
