// Stand-in for Bukkit's PlayerQuitEvent: a player leaves (or is kicked), still listed online.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Bukkit's quit message getter and setter are absent.
 */
public class PlayerQuitEvent extends Event {
	private final Player player;

	public PlayerQuitEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }
}
