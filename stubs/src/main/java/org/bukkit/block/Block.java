// Stand-in for Bukkit's Block: one position of a world with its type and data byte; a chest
// block keeps its inventory and a skull block its owner.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type;
	private byte data;
	Inventory inventory;
	String owner;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public Material getType() { return type; }

	/** A new type starts with data 0, an empty chest inventory for a chest and no skull owner. */
	public void setType(Material type) {
		this.type = type;
		data = 0;
		inventory = type == Material.CHEST ? new Inventory(27, "Chest") : null;
		owner = null;
	}

	public byte getData() { return data; }

	public void setData(byte data) { this.data = data; }

	public Location getLocation() { return new Location(world, x, y, z); }

	public BlockState getState() { return type == Material.CHEST ? new Chest(this) : type == Material.SKULL ? new Skull(this) : new BlockState(this); }
}
