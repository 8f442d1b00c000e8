// Stand-in for Bukkit's Item: a dropped item stack.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(ItemStack stack, Location location) {
		super(UUID.randomUUID(), location);
		this.stack = stack;
	}

	public ItemStack getItemStack() { return stack; }
}
