// Stand-in for Bukkit's PlayerInventory: 36 slots (0-8 the hotbar) and the armour,
// which getArmorContents gives as boots, leggings, chestplate, helmet.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armour = new ItemStack[4];

	public PlayerInventory() { super(36, "Inventory"); }

	public ItemStack[] getArmorContents() { return armour.clone(); }

	public void setBoots(ItemStack item) { armour[0] = item == null ? null : item.clone(); }

	public void setLeggings(ItemStack item) { armour[1] = item == null ? null : item.clone(); }

	public void setChestplate(ItemStack item) { armour[2] = item == null ? null : item.clone(); }

	public void setHelmet(ItemStack item) { armour[3] = item == null ? null : item.clone(); }
}
