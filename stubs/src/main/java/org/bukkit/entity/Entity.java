// Stand-in for Bukkit's Entity: something with a unique id at a location.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;

public class Entity {
	private final UUID uuid;
	private Location location;

	protected Entity(UUID uuid, Location location) {
		this.uuid = uuid;
		this.location = location.clone();
	}

	public UUID getUniqueId() { return uuid; }

	public Location getLocation() { return location.clone(); }

	public World getWorld() { return location.getWorld(); }

	/** A location without a world is refused. */
	public boolean teleport(Location to) {
		if (to.getWorld() == null) throw new IllegalArgumentException("The location has no world");
		location = to.clone();
		return true;
	}
}
