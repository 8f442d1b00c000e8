/*
 * Handles respawns. Before the meetup starts it sets the respawn point to the configured lobby
 * location, empties the inventory and armor, and gives the Go to Hub bed in slot 8 and the Stats
 * star in slot 0. It also puts the player in adventure mode. After the start it kicks the player,
 * so a death ends their game.
 */
package Events;

import Infos.Manager;

import Main.FFA;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerRespawn  implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		if (!Manager.meetupIniziato) {
			Player player = event.getPlayer();

			// The lobby point is read from the config, as on join.
			event.setRespawnLocation(new Location(Bukkit.getWorld(FFA.getInstance().getConfig().getString("LobbySettings.LobbyWorldName")),
					FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.X"),
					FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Y"),
					FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Z")));
			// Unlike on join, no Scenarios or Team GUI item is given here.
			player.getInventory().clear();
			player.getInventory().setHelmet(null);
			player.getInventory().setChestplate(null);
			player.getInventory().setLeggings(null);
			player.getInventory().setBoots(null);
			ItemStack onjoinItem = new ItemStack(Material.BED);
			ItemMeta onjoinItemMeta = onjoinItem.getItemMeta();
			onjoinItemMeta.setDisplayName(ChatColor.RED + "Go to Hub");
			onjoinItem.setItemMeta(onjoinItemMeta);

			event.getPlayer().getInventory().setItem(8, onjoinItem);

			ItemStack onjoinItem2 = new ItemStack(Material.NETHER_STAR);
			ItemMeta onjoinItemMeta2 = onjoinItem2.getItemMeta();
			onjoinItemMeta2.setDisplayName(ChatColor.AQUA + "Stats");
			onjoinItem2.setItemMeta(onjoinItemMeta2);
			event.getPlayer().getInventory().setItem(0, onjoinItem2);
			player.setGameMode(GameMode.ADVENTURE);
		}else if (Manager.meetupIniziato) {
			// Kicking the player makes them leave the server, and the quit handler in PlayerJoin
			// then marks their game record dead.
			event.getPlayer().kickPlayer(ChatColor.RED + "You died thanks for playng!");
		}
	}
}
