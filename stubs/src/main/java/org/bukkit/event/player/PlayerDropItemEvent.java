// Stand-in for Bukkit's PlayerDropItemEvent: a player drops an item; cancelled, it stays.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends Event {
	private final Player player;
	private final Item drop;

	public PlayerDropItemEvent(Player player, Item drop) {
		this.player = player;
		this.drop = drop;
	}

	public Player getPlayer() { return player; }

	public Item getItemDrop() { return drop; }
}
