/*
 * Shows kills, deaths, ratio, wins and matches played as chat lines, for the sender or for a named
 * online player. With no argument the sender must be a player, while the console may look up
 * someone else. Every lookup is refused while FFA.statsEnabled is false, and all values come from
 * Sql.
 */
package Cmds;

import Main.FFA;
import Main.Sql;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Stats
implements CommandExecutor {
    private FileConfiguration config;

    public Stats(FFA plugin) {
        this.config = plugin.getConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console is only rejected when it names no target. With an argument it passes on to
        // the flag check and the target lookup.
        if (args.length == 0 && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You can't use this command via the console");
            return true;
        }
        if (!FFA.statsEnabled) {
            sender.sendMessage(ChatColor.RED + "Stats are not enabled!");
            return true;
        }
        if (args.length == 0) {
            Player p = (Player)sender;
            int kills = Sql.getKills(p);
            int deaths = Sql.getDeaths(p);
            // A player with no deaths shows a ratio of 0 rather than dividing by zero. For
            // example, 10 kills and 3 deaths gives 3.333…, which the "%.1f" format below prints as
            // 3.3.
            double kdr = deaths == 0 ? 0 : (double)kills / deaths;
            int wins = Sql.getWins(p);
            int mp = Sql.getMatchPlayed(p);
            // Each line takes its colour prefix from the config key Color.MainColor. The §m lines
            // are struck-through separators, and in §7§f the later white code wins.
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "§m----------------------");
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Player: §7§f" + p.getName());
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Wins: §7§f" + wins);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Kills: §7§f" + kills);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Deaths: §7§f" + deaths);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Ratio: §7§f" + String.format("%.1f", kdr));
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Match Played: §7§f" + mp);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "§m----------------------");
            return true;
        }
        try {
            // Only args[0] is used. Bukkit.getPlayer returns null for a player who is not online,
            // and calling getUniqueId on that null throws before any Sql query runs.
            Player target = Bukkit.getPlayer(args[0]);
            target.getUniqueId();
            int kills = Sql.getKills(target);
            int deaths = Sql.getDeaths(target);
            double kdr = deaths == 0 ? 0 : (double)kills / deaths;
            int wins = Sql.getWins(target);
            int mp = Sql.getMatchPlayed(target);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "§m----------------------");
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Player: §7§f" + target.getName());
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Wins: §7§f" + wins);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Kills: §7§f" + kills);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Deaths: §7§f" + deaths);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Ratio: §7§f" + String.format("%.1f", kdr));
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "Match Played: §7§f" + mp);
            sender.sendMessage(FFA.getInstance().getConfig().getString("Color.MainColor") + "§m----------------------");
            return true;
        }
        catch (NullPointerException ex) {
            sender.sendMessage(ChatColor.RED + "This player is not online!");
            return true;
        }
    }
}
