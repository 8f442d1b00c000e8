/*
 * Runs a timed match sequence, one step per call to run, keyed on a shared counter. On every third
 * and every fifth count it checks each online player against the border. On those same counts,
 * once only one team is alive, it fires a single team-win event. During the first counts it keeps
 * players above ground at full health, and at count 1 it sets up the world. Later it announces
 * four border shrinks and triggers them, passing this task to shrinkBorder.
 */
package Cmds;

import Main.FFA;
import Main.GameManager;
import Main.TasksManager;
import Main.VersionEight;
import Main.VersionSeven;
import Main.VersionTwelve;

import Teams.Team;
import Teams.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GRunnable
extends BukkitRunnable {
    /**
     * Static, so every instance shares one counter that starts at 0. It is incremented before any
     * check, so the first run sees 1.
     */
    public static int seconds = 0;
    /**
     * Per instance, so the win event fires at most once per task even though it is checked in two
     * places.
     */
    private boolean broadcasted = false;
    private final TasksManager tasksManager = TasksManager.getInstance();
    private final GameManager gameManager = GameManager.getGameManager();

    public void run() {
        // Counts such as 15 or 30 pass both the modulo-3 and modulo-5 tests, so the border is
        // checked twice on those counts. The broadcasted flag stops the win event from firing
        // twice.
        ++seconds;
        if (seconds % 3 == 0) {
            for (Player players : Bukkit.getServer().getOnlinePlayers()) {
                this.tasksManager.checkBorder(players);
            }
            if (!this.broadcasted && TeamManager.getInstance().getTeamsAlive() == 1) {
                Team team = TeamManager.getInstance().getLastTeam();
                Bukkit.getPluginManager().callEvent(new GameWinTeamEvent(team));
                this.broadcasted = true;
            }
        }
        if (seconds % 5 == 0) {
            for (Player players : Bukkit.getServer().getOnlinePlayers()) {
                this.tasksManager.checkBorder(players);
            }
            if (!this.broadcasted && TeamManager.getInstance().getTeamsAlive() == 1) {
                Team team = TeamManager.getInstance().getLastTeam();
                Bukkit.getPluginManager().callEvent(new GameWinTeamEvent(team));
                this.broadcasted = true;
            }
        } else {
            for (Player players : Bukkit.getServer().getOnlinePlayers()) {
                if (seconds > 5) continue;
                // This compares the player's block Y with the highest block of uhc_world at that
                // x/z. If the player is below it, they are moved one block above the highest block
                // of their own world.
                if (players.getLocation().getBlockY() < Bukkit.getWorld("uhc_world").getHighestBlockAt(players.getLocation()).getLocation().getBlockY()) {
                    players.teleport(players.getLocation().getWorld().getHighestBlockAt(players.getLocation()).getLocation().add(0.0, 1.0, 0.0));
                }
                // Every online player is healed to 20 health on counts 1 to 4, whether or not they
                // were teleported.
                players.setHealth(20.0);
            }
        }
        // One-time world setup: it disables mob spawning and natural regeneration and sets monster
        // spawn ticks to -1. Then it runs each version hook whose text appears in
        // Bukkit.getVersion().
        if (seconds == 1) {
            Bukkit.getServer().getWorld("uhc_world").setGameRuleValue("doMobSpawning", "false");
            Bukkit.getServer().getWorld("uhc_world").setGameRuleValue("naturalRegeneration", "false");
            Bukkit.getServer().getWorld("uhc_world").setTicksPerMonsterSpawns(-1);
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GREEN + "Succesfully removed monsters!");
            if (Bukkit.getVersion().contains("1.7")) {
                VersionSeven.sevenI();
            }
            if (Bukkit.getVersion().contains("1.8")) {
                VersionEight.eightI();
            }
            if (Bukkit.getVersion().contains("1.12")) {
                VersionTwelve.twelveI();
            }
        }
        // Each shrink follows the same pattern: warnings at 10 and 5 counts before, then the
        // shrink. The shrinks come at 120 (150), 195 (100), 240 (50) and 275 (25).
        if (seconds == 110) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 150x150 in 10 seconds!");
        }
        if (seconds == 115) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 150x150 in 5 seconds!");
        }
        if (seconds == 120) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border shrinked to 150x150!");
            TasksManager.getInstance().shrinkBorder(150, this);
        }
        if (seconds == 185) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 100x100 in 10 seconds!");
        }
        if (seconds == 190) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 100x100 in 5 seconds!");
        }
        if (seconds == 195) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border shrinked to 100x100!");
            TasksManager.getInstance().shrinkBorder(100, this);
        }
        if (seconds == 230) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 50x50 in 10 seconds!");
        }
        if (seconds == 235) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 50x50 in 5 seconds!");
        }
        if (seconds == 240) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border shrinked to 50x50!");
            TasksManager.getInstance().shrinkBorder(50, this);
        }
        if (seconds == 265) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 25x25 in 10 seconds!");
        }
        if (seconds == 270) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border going to shrink to 25x25 in 5 seconds!");
        }
        if (seconds == 275) {
            Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo") + ChatColor.GOLD + " Border shrinked to 25x25!");
            TasksManager.getInstance().shrinkBorder(25, this);
        }
    }
}
