/*
 * Holds one team: a fixed id, its members' UUIDs and a kill count of its own.
 */
package Teams;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A team of players by UUID, with the kills its members made.
 */
public class Team {

    private final int id;
    /**
     * LinkedHashSet keeps join order, so members are listed, and checked for being alive, in the
     * order they joined.
     */
    private final Set<UUID> players = new LinkedHashSet<UUID>();
    /**
     * Separate from each UHCPlayer's kills, and changed only through addKill.
     */
    private int kills = 0;

    public Team(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Set<UUID> getPlayers() {
        return players;
    }

    public void addKill() {
        kills++;
    }

    public int getKills() {
        return kills;
    }

}
