// Stand-in for Bukkit's HandlerList: events keep one as Bukkit wants; the stand-in finds
// handlers by their parameter type instead.
package org.bukkit.event;

public class HandlerList {
}
