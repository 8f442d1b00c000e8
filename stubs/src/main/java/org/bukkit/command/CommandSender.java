// Stand-in for Bukkit's CommandSender: an interface, since Java's single inheritance makes
// Player (an Entity) and the console both senders.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String node);
}
