// Stand-in for Bukkit's EventHandler: marks a listener method of one event parameter.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * Bukkit's EventHandler also has priority and ignoreCancelled, missing here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
