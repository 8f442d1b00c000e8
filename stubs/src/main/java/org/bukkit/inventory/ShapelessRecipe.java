// Stand-in for Bukkit's ShapelessRecipe: ingredients in any slots.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;

public class ShapelessRecipe extends Recipe {
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) { super(result); }

	public ShapelessRecipe addIngredient(Material material) {
		// Bukkit refuses more than nine ingredients; no limit here.
		ingredients.add(material);
		return this;
	}
}
