/*
 * Lists every team with its id and its members' names, for any sender, the console included.
 */
package Teams.commands;

import Message.Lang;

import Teams.Team;
import Teams.TeamManager;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /teamlist: each team's id and members.
 */
public class TeamListCMD
implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Sends one message when there are no teams, instead of sending nothing.
        if (TeamManager.getInstance().getTeams().isEmpty()) {
            sender.sendMessage(Lang.Logo + ChatColor.RED + "There are no teams yet.");
            return true;
        }
        for (Team team : TeamManager.getInstance().getTeams()) {
            String names = "";
            for (UUID uuid : team.getPlayers()) {
                // Names are joined with ", " between them in join order, so members A and B give
                // "A, B".
                names += (names.isEmpty() ? "" : ", ") + Bukkit.getOfflinePlayer(uuid).getName();
            }
            // One line is sent per team, in the order the teams were created.
            sender.sendMessage(Lang.Logo + ChatColor.GOLD + "Team " + team.getId() + ": " + ChatColor.WHITE + names);
        }
        return true;
    }
}
