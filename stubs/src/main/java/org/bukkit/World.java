// Stand-in for Bukkit's World: flat (bedrock at y 0, dirt, grass at y 64, air above), the
// blocks looked at kept by position, game rules and the monster spawn rate.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	private final Map<String, String> gameRules = new HashMap<>();
	private int ticksPerMonsterSpawns = 1;

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	public Location getSpawnLocation() { return new Location(this, 0.5, 65, 0.5); }

	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z, ground(y))); }

	public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }

	private static Material ground(int y) { return y == 0 ? Material.BEDROCK : y < 0 || y > 64 ? Material.AIR : y < 64 ? Material.DIRT : Material.GRASS; }

	/** The highest block of the column that is not air. */
	public Block getHighestBlockAt(Location location) {
		// Gives the top non-air block itself; the 1.7 to 1.12 Bukkit API gives the air block just
		// above it.
		int x = location.getBlockX(), z = location.getBlockZ(), y = 255;
		for (Block block; y > 0; y--) {
			block = blocks.get(x + "," + y + "," + z);
			if ((block == null ? ground(y) : block.getType()) != Material.AIR) break;
		}
		return getBlockAt(x, y, z);
	}

	/** Logged; with breakBlocks, the blocks within power of the centre become air (but y 0). */
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		// setFire is ignored and no entity is hurt here, unlike Bukkit's explosion, which damages
		// nearby players and can light fires.
		int r = (int) power, bx = (int) Math.floor(x), by = (int) Math.floor(y), bz = (int) Math.floor(z);
		System.out.println("Explosion in " + name + " at " + bx + " " + by + " " + bz);
		for (int dx = -r; dx <= r && breakBlocks; dx++) {
			for (int dy = Math.max(-r, 1 - by); dy <= r && by + dy < 256; dy++) {
				for (int dz = -r; dz <= r; dz++) {
					if (dx * dx + dy * dy + dz * dz <= power * power) {
						getBlockAt(bx + dx, by + dy, bz + dz).setType(Material.AIR);
					}
				}
			}
		}
		return true;
	}

	/** Does nothing. */
	public void strikeLightning(Location location) {}

	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

	public String getGameRuleValue(String rule) { return gameRules.get(rule); }

	public void setTicksPerMonsterSpawns(int ticks) { ticksPerMonsterSpawns = ticks; }

	public int getTicksPerMonsterSpawns() { return ticksPerMonsterSpawns; }

}
