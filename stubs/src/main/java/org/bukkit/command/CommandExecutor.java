// Stand-in for Bukkit's CommandExecutor: an interface, since the plug-in implements it.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
