/*
 * Handles /team with four subcommands. invite records a pending invite in RequestManager, and
 * accept or deny takes it back out. accept moves the player onto the inviter's team, creating that
 * team if the inviter has none. leave takes the player off their team. Team sizes are checked
 * against TeamManager.maxSize both when inviting and when accepting.
 */
package Teams.commands;

import Message.Lang;

import Teams.Team;
import Teams.TeamManager;
import Teams.request.RequestManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /team invite <player>, /team accept, /team deny and /team leave; the team menus dispatch the
 * same lines.
 */
public class TeamCMD
implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can have a team!");
            return true;
        }
        Player p = (Player)sender;
        TeamManager teamManager = TeamManager.getInstance();
        // Invite needs exactly two arguments, and any other shape falls through to the
        // one-argument checks below.
        if (args.length == 2 && args[0].equalsIgnoreCase("invite")) {
            Player target = Bukkit.getPlayer(args[1]);
            // Bukkit.getPlayer gives null for a name not online, and inviting yourself is refused.
            if (target == null || target == p) {
                p.sendMessage(Lang.Logo + ChatColor.RED + "You can't invite this player!");
                return true;
            }
            Team team = teamManager.getTeam(p);
            // A player without a team counts as a team of one.
            if ((team == null ? 1 : team.getPlayers().size()) >= TeamManager.maxSize) {
                p.sendMessage(Lang.Logo + ChatColor.RED + "Your team is full!");
                return true;
            }
            // No team is created at invite time; the inviter's team is only made when the invite
            // is accepted.
            RequestManager.getInstance().invite(p, target);
            p.sendMessage(Lang.Logo + ChatColor.GREEN + "You invited " + target.getName() + " to your team.");
            target.sendMessage(Lang.Logo + ChatColor.GREEN + p.getName() + " invited you to their team!");
            return true;
        }
        if (args.length != 1) {
            // Returning false makes Bukkit print the command's usage.
            return false;
        }
        if (args[0].equalsIgnoreCase("accept") || args[0].equalsIgnoreCase("deny")) {
            // The invite is removed before anything else, so it is used up whether the player
            // accepts, denies or finds the team full.
            Player inviter = RequestManager.getInstance().takeInvite(p);
            if (inviter == null) {
                p.sendMessage(Lang.Logo + ChatColor.RED + "You have no pending invite!");
                return true;
            }
            if (args[0].equalsIgnoreCase("deny")) {
                p.sendMessage(Lang.Logo + ChatColor.RED + "You denied " + inviter.getName() + "'s invite.");
                inviter.sendMessage(Lang.Logo + ChatColor.RED + p.getName() + " denied your invite.");
                return true;
            }
            Team team = teamManager.getTeam(inviter);
            if (team == null) {
                team = teamManager.createTeam(inviter);
            }
            // Checked again because the team may have filled between the invite and the accept.
            if (team.getPlayers().size() >= TeamManager.maxSize) {
                p.sendMessage(Lang.Logo + ChatColor.RED + "That team is full!");
                return true;
            }
            // Leaving the old team first keeps the player in exactly one team, so getTeam finds
            // the new one.
            teamManager.leaveTeam(p);
            team.getPlayers().add(p.getUniqueId());
            p.sendMessage(Lang.Logo + ChatColor.GREEN + "You joined team " + team.getId() + "!");
            inviter.sendMessage(Lang.Logo + ChatColor.GREEN + p.getName() + " joined your team!");
            return true;
        }
        if (args[0].equalsIgnoreCase("leave")) {
            if (teamManager.getTeam(p) == null) {
                p.sendMessage(Lang.Logo + ChatColor.RED + "You are not in a team!");
                return true;
            }
            teamManager.leaveTeam(p);
            p.sendMessage(Lang.Logo + ChatColor.RED + "You left your team.");
            return true;
        }
        // An unknown single argument also returns false, so usage is shown.
        return false;
    }
}
