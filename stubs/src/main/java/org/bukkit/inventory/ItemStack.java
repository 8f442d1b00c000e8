// Stand-in for Bukkit's ItemStack: a material, an amount, a data value and the item's meta.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
	private final Material type;
	/**
	 * Final here: Bukkit's setAmount is absent.
	 */
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() { return type; }

	/** A copy of the meta; a skull item gives a SkullMeta, leather armour a LeatherArmorMeta. */
	public ItemMeta getItemMeta() { return meta != null ? meta.clone() : blank(); }

	/**
	 * AIR gets a plain ItemMeta here, whereas Bukkit's getItemMeta gives null for air.
	 */
	private ItemMeta blank() {
		return type == Material.SKULL_ITEM ? new SkullMeta()
				: type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	/** Keeps a copy; a meta with nothing set leaves the item without meta. */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null || meta.equals(blank()) ? null : meta.clone();
		return true;
	}

	public boolean hasItemMeta() { return meta != null; }

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) return false;
		ItemStack item = (ItemStack) other;
		return type == item.type && amount == item.amount && durability == item.durability && Objects.equals(meta, item.meta);
	}

	@Override
	public int hashCode() { return Objects.hash(type, amount, durability, meta); }

	/** "MATERIAL", with " xAMOUNT", ":DATA" and the display name in quotes when there are any. */
	@Override
	public String toString() {
		String name = meta == null ? null : meta.getDisplayName();
		// This is not Bukkit's ItemStack{...} form; the console's look output prints this one.
		return type + (amount == 1 ? "" : " x" + amount) + (durability == 0 ? "" : ":" + durability) + (name == null ? "" : " \"" + name + "\"");
	}
}
