// Stand-in for Bukkit's Skull block state: the owner is kept in the block after update().
package org.bukkit.block;

public class Skull extends BlockState {
	private String owner;

	Skull(Block block) {
		super(block);
		owner = block.owner;
	}

	public String getOwner() { return owner; }

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public boolean update() {
		block.owner = owner;
		return true;
	}
}
