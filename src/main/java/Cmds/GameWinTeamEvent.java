/*
 * Bukkit event that carries the last team alive to its listeners, with that team's member UUIDs.
 * Listeners register through the shared static HandlerList, which both handler getters return.
 */
package Cmds;

import Teams.Team;

import java.util.Set;
import java.util.UUID;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Custom Bukkit event fired with the last team alive.
 */
public class GameWinTeamEvent
extends Event {
    /**
     * Bukkit needs the instance getHandlers and the static getHandlerList to return this same
     * list.
     */
    private static HandlerList handlers = new HandlerList();
    /**
     * Set once by the constructor and never reassigned.
     */
    private Team team;

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public GameWinTeamEvent(Team team) {
        this.team = team;
    }

    public Team getWinTeam() {
        return this.team;
    }

    /**
     * Returns the team's own member set, not a copy, so changing it changes the team.
     */
    public Set<UUID> getUUIDs() {
        return this.team.getPlayers();
    }
}
