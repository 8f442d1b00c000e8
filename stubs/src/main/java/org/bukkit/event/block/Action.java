// Stand-in for Bukkit's Action: how a player interacts.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has left clicks and right clicks on blocks.
	 */
	RIGHT_CLICK_AIR, PHYSICAL
}
