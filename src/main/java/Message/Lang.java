/*
 * Shared chat colors for messages, plus a server logo string read from the plugin config.
 */
package Message;

import Main.FFA;

import org.bukkit.ChatColor;

public class Lang {
	
	/**
	 * Read once when the class first loads, so the plugin and its config must already be loaded.
	 */
	public static String Logo = FFA.getInstance().getConfig().getString("Color.ServerLogo");
	public static String color = ChatColor.LIGHT_PURPLE.toString();
	public static ChatColor colorCCx = ChatColor.LIGHT_PURPLE;
	public static ChatColor colorCCy = ChatColor.DARK_PURPLE;
	
}
