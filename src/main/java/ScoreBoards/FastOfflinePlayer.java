/*
 * Lets a bare name stand in for an OfflinePlayer, giving its name and a UUID computed from the
 * name alone.
 */
package ScoreBoards;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

/**
 * A name as an OfflinePlayer, so a sidebar team can hold it without a lookup.
 */
public class FastOfflinePlayer implements OfflinePlayer {

    private final String name;

    public FastOfflinePlayer(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The offline-mode UUID of the name.
     */
    @Override
    public UUID getUniqueId() {
        // The same name always gives the same UUID, and the match is case-sensitive, so "Steve"
        // and "steve" give different UUIDs.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

}
