/*
 * Stops the match and then the whole server. It is allowed for senders with the meetup.stop
 * permission or whose name matches the host name, ignoring case. Before dispatching the console
 * stop command, it clears the saved chunked flag and the UHC player list, removes sidebar
 * objectives, clears the teams, disables border shrinking and builds a new WorldCreator.
 */
package Cmds;

import Main.FFA;
import Main.GameManager;
import Main.WorldCreator;

import Teams.PlayerManager;
import Teams.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

public class StopGameCMD
implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender.hasPermission("meetup.stop") || GameManager.getGameManager().getHostName().equalsIgnoreCase(sender.getName()))) {
            sender.sendMessage("\u00a7cNo Permission!");
            return true;
        }
        sender.sendMessage("\u00a7cStopping Meetup UHC...");
        // The config is saved at once, so the cleared flag is written to disk before the server
        // shuts down at the end.
        FFA.getInstance().getConfig().set("Meetup Ready.Chunked", false);
        FFA.getInstance().saveConfig();
        GameManager.getGameManager().setGameRunning(false);
        new GameManager();
        PlayerManager.getPlayerManager().getUHCPlayers().clear();
        new PlayerManager();
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            // Each online player's sidebar objective is unregistered, which removes it from
            // display.
            player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
        }
        TeamManager.getInstance().clearTeams();
        GameManager.getGameManager().setCanBorderShrink(false);
        new WorldCreator(true, true);
        sender.sendMessage("\u00a7cStopped Meetup UHC!");
        // The command is dispatched as the console, so it does not depend on the sender's own
        // permissions. All messages to the sender are sent before it.
        Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "stop");
        return true;
    }
}
