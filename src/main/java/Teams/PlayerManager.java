/*
 * Keeps the map from player UUID to UHCPlayer in one shared instance, filled on join. Lookups turn
 * UUIDs into UHCPlayers and count the online players still alive.
 */
package Teams;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Every player's UHCPlayer by UUID. A new PlayerManager replaces the one getPlayerManager
 * returns.
 */
public class PlayerManager {

    /**
     * The static initializer builds one instance, whose constructor stores itself, so
     * getPlayerManager is never null.
     */
    private static PlayerManager playerManager = new PlayerManager();

    /**
     * The live map itself is handed out by getUHCPlayers, and PlayerJoining adds to it directly.
     */
    private final Map<UUID, UHCPlayer> uhcPlayers = new HashMap<UUID, UHCPlayer>();

    public PlayerManager() {
        playerManager = this;
    }

    public static PlayerManager getPlayerManager() {
        return playerManager;
    }

    public Map<UUID, UHCPlayer> getUHCPlayers() {
        return uhcPlayers;
    }

    public UHCPlayer getUHCPlayer(UUID uuid) {
        return uhcPlayers.get(uuid);
    }

    /**
     * A UUID without a UHCPlayer gives a null entry.
     */
    public Set<UHCPlayer> uhcPlayersSet(Set<UUID> uuids) {
        // Duplicates collapse in the HashSet, so several UUIDs without an entry still give a
        // single null.
        Set<UHCPlayer> players = new HashSet<UHCPlayer>();
        for (UUID uuid : uuids) {
            players.add(getUHCPlayer(uuid));
        }
        return players;
    }

    /**
     * Online players still alive; a player who left the lobby is not counted.
     */
    public int alivePlayers() {
        int alive = 0;
        // Only online players are counted, so an alive player who has gone offline is left out.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (getUHCPlayer(player.getUniqueId()).isAlive()) {
                alive++;
            }
        }
        return alive;
    }

}
