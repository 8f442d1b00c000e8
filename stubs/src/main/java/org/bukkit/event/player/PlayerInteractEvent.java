// Stand-in for Bukkit's PlayerInteractEvent: a player uses the item in hand (null when empty).
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final ItemStack item;

	public PlayerInteractEvent(Player player, Action action, ItemStack item) {
		this.player = player;
		this.action = action;
		this.item = item;
	}

	public Player getPlayer() { return player; }

	public Action getAction() { return action; }

	public ItemStack getItem() { return item; }
}
