// Stand-in for Bukkit's ShapedRecipe: rows of ingredient letters and what each letter is.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;

public class ShapedRecipe extends Recipe {
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(ItemStack result) { super(result); }

	public ShapedRecipe shape(String... rows) {
		this.rows = rows.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material material) { return setIngredient(key, material, 0); }

	public ShapedRecipe setIngredient(char key, Material material, int data) {
		// Bukkit throws if the key is not in the shape; not here.
		ingredients.put(key, new ItemStack(material, 1, (short) data));
		return this;
	}
}
