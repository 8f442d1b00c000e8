// Stand-in for Bukkit's BlockState: a view of a block whose changes update() writes back.
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	BlockState(Block block) { this.block = block; }

	/**
	 * A plain state writes nothing back here.
	 */
	public boolean update() { return true; }
}
