// Stand-in for Bukkit's ConsoleCommandSender: has every permission; prints what it receives.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) { System.out.println(message); }

	@Override
	public String getName() { return "CONSOLE"; }

	@Override
	public boolean hasPermission(String node) { return true; }
}
