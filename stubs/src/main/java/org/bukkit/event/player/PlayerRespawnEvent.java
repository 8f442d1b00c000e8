// Stand-in for Bukkit's PlayerRespawnEvent: a dead player comes back at the respawn location.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerRespawnEvent extends Event {
	private final Player player;
	private Location respawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		this.player = player;
		this.respawnLocation = respawnLocation;
	}

	public Player getPlayer() { return player; }

	public Location getRespawnLocation() { return respawnLocation; }

	/**
	 * No null check here; Bukkit refuses a null location.
	 */
	public void setRespawnLocation(Location respawnLocation) { this.respawnLocation = respawnLocation; }
}
