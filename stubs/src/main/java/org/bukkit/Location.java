// Stand-in for Bukkit's Location: a world and a point; add() moves this location and returns it.
package org.bukkit;

import org.bukkit.block.*;

/**
 * Equality is identity here, as equals and hashCode are not overridden; Bukkit's Location compares
 * world, coordinates and direction.
 */
public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public int getBlockX() { return (int) Math.floor(x); }

	public int getBlockY() { return (int) Math.floor(y); }

	public int getBlockZ() { return (int) Math.floor(z); }

	public Block getBlock() { return world.getBlockAt(this); }

	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	@Override
	public Location clone() { return new Location(world, x, y, z); }

	@Override
	public String toString() { return (world == null ? "no world" : world.getName()) + " " + x + " " + y + " " + z; }
}
