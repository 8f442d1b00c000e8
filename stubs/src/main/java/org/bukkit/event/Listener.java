// Stand-in for Bukkit's Listener: an interface, since the plug-in implements it.
package org.bukkit.event;

public interface Listener {
}
