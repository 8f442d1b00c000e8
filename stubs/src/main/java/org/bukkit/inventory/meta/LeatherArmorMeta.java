// Stand-in for Bukkit's LeatherArmorMeta: a leather armour piece's colour.
package org.bukkit.inventory.meta;

import org.bukkit.*;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	/**
	 * Bukkit turns null into the default leather colour.
	 */
	public void setColor(Color color) { this.color = color; }

	@Override
	Object extra() { return color; }
}
