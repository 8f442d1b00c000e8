// Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of a menu (or of their own
// inventory when no menu is open); cancelled, the item stays. Bukkit's getWhoClicked gives a
// HumanEntity; here only players click.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
	private final Player player;
	private final Inventory inventory;
	/**
	 * Only getCurrentItem reads the slot; Bukkit's getSlot and getClick are absent.
	 */
	private final int slot;

	public InventoryClickEvent(Player player, Inventory inventory, int slot) {
		this.player = player;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() { return player; }

	public Inventory getInventory() { return inventory; }

	public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
