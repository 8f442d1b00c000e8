// Stand-in for Bukkit's OfflinePlayer: an interface, since the plug-in implements it.
package org.bukkit;

import java.util.*;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}
