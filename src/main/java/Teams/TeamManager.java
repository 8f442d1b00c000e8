/*
 * Keeps the list of teams in one shared instance and hands out rising team ids. It counts the
 * teams still alive, where a team is alive while one of its members has a UHCPlayer that is alive.
 * autoPlace fills the gaps before a start by putting each teamless online player on the first team
 * with room below maxSize.
 */
package Teams;

import Main.FFA;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * All teams of the meetup; a team is alive while one of its members is.
 */
public class TeamManager {

    /**
     * Created eagerly when the class loads, which also reads maxSize from the config.
     */
    private static final TeamManager instance = new TeamManager();

    /**
     * Read once when the class loads, like PlayerJoin.playersMin.
     */
    public static int maxSize = FFA.getInstance().getConfig().getInt("GameSettings.TeamSize");

    private final List<Team> teams = new ArrayList<Team>();
    /**
     * Ids start at 1 and are never reused, not after a team is removed and not after clearTeams.
     */
    private int nextId = 1;

    public static TeamManager getInstance() {
        return instance;
    }

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * Null when the player has no team.
     */
    public Team getTeam(Player player) {
        // Searches in list order and returns the first team that holds the player.
        for (Team team : teams) {
            if (team.getPlayers().contains(player.getUniqueId())) {
                return team;
            }
        }
        return null;
    }

    public Team createTeam(Player player) {
        // The id is taken and then incremented, so the first team gets 1 and the next 2.
        Team team = new Team(nextId++);
        team.getPlayers().add(player.getUniqueId());
        teams.add(team);
        return team;
    }

    /**
     * A team left empty is removed.
     */
    public void leaveTeam(Player player) {
        Team team = getTeam(player);
        if (team != null) {
            team.getPlayers().remove(player.getUniqueId());
            if (team.getPlayers().isEmpty()) {
                // An empty team is dropped from the list, but its id is not handed out again.
                teams.remove(team);
            }
        }
    }

    public int getTeamsAlive() {
        int alive = 0;
        for (Team team : teams) {
            if (isAlive(team)) {
                alive++;
            }
        }
        return alive;
    }

    /**
     * Returns the first alive team in list order; it is only the sole survivor when getTeamsAlive
     * is 1.
     */
    public Team getLastTeam() {
        for (Team team : teams) {
            if (isAlive(team)) {
                return team;
            }
        }
        return null;
    }

    private boolean isAlive(Team team) {
        for (UUID uuid : team.getPlayers()) {
            UHCPlayer uhcPlayer = PlayerManager.getPlayerManager().getUHCPlayer(uuid);
            // A member without a UHCPlayer entry counts as dead.
            if (uhcPlayer != null && uhcPlayer.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each online player without a team joins the first team with room, or a new one.
     */
    public static void autoPlace() {
        // With maxSize 2, teams [A(2), B(1)] and three teamless players: the first joins B, the
        // second starts team C, and the third joins C.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (instance.getTeam(player) != null) {
                continue;
            }
            Team free = null;
            for (Team team : instance.teams) {
                // With a maxSize of 1 or less, no team ever has room, so every teamless player
                // gets a team of their own.
                if (team.getPlayers().size() < maxSize) {
                    free = team;
                    break;
                }
            }
            if (free == null) {
                instance.createTeam(player);
            } else {
                free.getPlayers().add(player.getUniqueId());
            }
        }
    }

    /**
     * nextId is not reset, so teams made after a clear keep counting up from the last id.
     */
    public void clearTeams() {
        teams.clear();
    }

}
