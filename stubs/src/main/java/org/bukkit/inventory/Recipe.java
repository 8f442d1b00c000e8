// Stand-in for Bukkit's Recipe: what a crafting recipe makes.
package org.bukkit.inventory;

public class Recipe {
	private final ItemStack result;

	protected Recipe(ItemStack result) { this.result = result.clone(); }

	public ItemStack getResult() { return result.clone(); }
}
