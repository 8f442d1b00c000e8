// Stand-in for Bukkit's Event: what PluginManager.callEvent hands to the listeners. Cancellation
// sits here for all the events the plug-in cancels; the server honours it only where Bukkit does.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
