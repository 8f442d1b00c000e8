// Stand-in for the WorldBorder plug-in's WorldBorderFillFinishedEvent: a fill of the world has ended.
package com.wimbli.WorldBorder.Events;

import org.bukkit.*;
import org.bukkit.event.*;

public class WorldBorderFillFinishedEvent extends Event {
	private final World world;

	public WorldBorderFillFinishedEvent(World world) { this.world = world; }

	public World getWorld() { return world; }
}
