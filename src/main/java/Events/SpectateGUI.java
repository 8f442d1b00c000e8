/*
 * Builds chest menus of player heads and turns a click on a head in the spectate menu into a
 * teleport. headMenu is shared with the team invite menu, which uses another title. onClick
 * matches on the title and on the head's display name, which headMenu sets to the player's name.
 */
package Events;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * The spectate menu: a head for each other online player; a click teleports the viewer to that
 * player.
 */
public class SpectateGUI implements Listener {

	private static final String TITLE = "§aSpectate";

	/**
	 * Unlike headMenu, this is an instance method, so the caller needs a SpectateGUI object.
	 */
	public void openSpectateGUI(Player player, Player[] players, int rows, ItemStack head) {
		player.openInventory(headMenu(TITLE, player, players, rows, head));
	}

	/**
	 * A menu of the given rows with a copy of the head for each player but the viewer, named with
	 * the player's name.
	 */
	public static Inventory headMenu(String title, Player viewer, Player[] players, int rows, ItemStack head) {
		// rows * 9 is always a multiple of nine, the size chest inventories need, and a menu of 3
		// rows holds 27 heads.
		Inventory menu = Bukkit.createInventory(null, rows * 9, title);
		for (Player other : players) {
			// The viewer is skipped by identity, so they never see their own head.
			if (other != viewer) {
				ItemStack item = head.clone();
				SkullMeta meta = (SkullMeta) item.getItemMeta();
				meta.setOwner(other.getName());
				meta.setDisplayName(other.getName());
				item.setItemMeta(meta);
				// addItem fills the first empty slot. Heads past the last slot are left out, since
				// its leftovers are not kept.
				menu.addItem(item);
			}
		}
		return menu;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Any other menu, or a click on an empty spot, is left untouched and not cancelled.
		if (!e.getInventory().getTitle().equals(TITLE) || e.getCurrentItem() == null)
			return;
		e.setCancelled(true);
		// The target is found by the head's display name, so a player who has since left gives
		// null and the click only gets cancelled.
		Player target = Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
		if (target != null)
			((Player) e.getWhoClicked()).teleport(target.getLocation());
	}

}
