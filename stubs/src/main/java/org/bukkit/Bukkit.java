// Stand-in for Bukkit's Bukkit: static calls on the current Server.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;

public final class Bukkit {
	private static volatile Server server;

	private Bukkit() {}

	public static Server getServer() { return server; }

	/**
	 * Replaces any server already set; Bukkit's setServer throws UnsupportedOperationException
	 * when a server is already set.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static String getVersion() { return server.getVersion(); }

	public static World getWorld(String name) { return server.getWorld(name); }

	public static World createWorld(WorldCreator creator) { return server.createWorld(creator); }

	public static boolean unloadWorld(World world, boolean save) { return server.unloadWorld(world, save); }

	public static File getWorldContainer() { return server.getWorldContainer(); }

	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static Player getPlayer(String name) { return server.getPlayer(name); }

	public static Player getPlayer(UUID uuid) { return server.getPlayer(uuid); }

	public static OfflinePlayer getOfflinePlayer(UUID uuid) { return server.getOfflinePlayer(uuid); }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }

	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

	public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }

	public static Inventory createInventory(Object holder, int size, String title) { return server.createInventory(holder, size, title); }
}
