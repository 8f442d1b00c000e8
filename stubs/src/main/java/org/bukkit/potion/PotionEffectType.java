// Stand-in for Bukkit's PotionEffectType: the effect the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Bukkit's is a class with many more types.
	 */
	SPEED
}
