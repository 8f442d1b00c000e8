// Stand-in for Bukkit's SkullMeta: a head item's owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		// Always true here; Bukkit refuses names over 16 characters.
		this.owner = owner;
		return true;
	}

	@Override
	Object extra() { return owner; }
}
