/*
 * Maps each meetup permission to its node string and checks a player against it.
 */
package Perms;

import org.bukkit.entity.Player;

/**
 * Permission nodes of the meetup.
 */
public enum Permissions {

    DONOR_MODE("meetup.donor");

    private final String node;

    Permissions(String node) {
        this.node = node;
    }

    /**
     * Delegates to Bukkit's own permission check with the stored node.
     */
    public boolean hasPermission(Player player) {
        return player.hasPermission(node);
    }

}
