// Stand-in for Bukkit's Inventory: a titled row of slots (a menu, a chest, a player's own).
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() { return title; }

	public String getTitle() { return title; }

	public int getSize() { return items.length; }

	public ItemStack getItem(int slot) { return items[slot]; }

	/** Keeps a copy of the item (null or air empties the slot). */
	public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone(); }

	/**
	 * Puts each item in the first empty slot; gives back, by argument index, those that found no
	 * room. A null item is refused, as a server does.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			if (add[i] == null) throw new IllegalArgumentException("Item cannot be null");
			// Unlike Bukkit, partial stacks of the same item are never topped up and stack sizes
			// are ignored: each argument takes one whole empty slot.
			int slot = 0;
			while (slot < items.length && items[slot] != null) {
				slot++;
			}
			if (slot < items.length) {
				setItem(slot, add[i]);
			} else {
				left.put(i, add[i]);
			}
		}
		return left;
	}

	/** Empties every slot whose stack is equal to the item. */
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	public void clear() { Arrays.fill(items, null); }

	public ItemStack[] getContents() { return items.clone(); }
}
