// Stand-in for Bukkit's Chest block state: its inventory is the block's own, live.
package org.bukkit.block;

import org.bukkit.inventory.*;

public class Chest extends BlockState {
	Chest(Block block) { super(block); }

	public Inventory getInventory() { return block.inventory; }
}
