// Stand-in for Bukkit's FoodLevelChangeEvent: a player's food level changes; cancelled, it stays.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class FoodLevelChangeEvent extends Event {
	private final Player player;
	/**
	 * Final here: Bukkit's setFoodLevel is absent.
	 */
	private final int level;

	public FoodLevelChangeEvent(Player player, int level) {
		this.player = player;
		this.level = level;
	}

	public Player getEntity() { return player; }

	public int getFoodLevel() { return level; }
}
