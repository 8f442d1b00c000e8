/*
 * Starts the meetup once, from the console or from a player with meetup.start. Vote counts held in
 * Manager pick at most one scenario, and TeamManager places every teamless player. The meetup is
 * then flagged as started. Each online player is scattered into uhc_world, their lobby sidebar is
 * swapped for a GameScoreboarZ stored in FFA.gameSbMap, and GRunnable's one-second timer begins.
 * All shared state lives in static fields of Manager and FFA, so the steps must keep this order:
 * place teams, set the flag, then scatter and build scoreboards.
 */
package Cmds;

import Infos.Manager;

import Main.FFA;
import Main.TasksManager;

import ScoreBoards.GameScoreboarZ;

import Teams.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Command handler that starts the meetup. It always returns true, so Bukkit never prints the
 * command's usage text, even on a denied or failed start.
 */
public class ForceStartCMD implements CommandExecutor {
    /**
     * The label and args are never read, so any arguments typed after the command change nothing.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console is never checked for permission. This branch repeats the player branch step
        // for step, so any change has to be made in both.
        if (!(sender instanceof Player)){
            // Once the meetup has begun, another start (typed, or the lobby's timed one) does
            // nothing.
            if (Manager.meetupIniziato) return true;
            // A scenario turns on only if its count is strictly greater than all four others, so
            // at most one scenario is enabled. On a tie for the top count, none is. For example,
            // timebomb=3 and nofall=3 enables nothing.
            if (Manager.timebomb > Manager.fireless && Manager.timebomb > Manager.nofall && Manager.timebomb > Manager.bowless && Manager.timebomb > Manager.rodless){
                Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Timebomb Scenario Activated!");
                Manager.timebombEnabled = true;
            }
            if (Manager.rodless > Manager.fireless && Manager.rodless > Manager.nofall && Manager.rodless > Manager.bowless && Manager.rodless > Manager.timebomb){
                Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Rodless Scenario Activated!");
                Manager.rodlessEnabled = true;
            }
            if (Manager.bowless > Manager.fireless && Manager.bowless > Manager.nofall && Manager.bowless > Manager.timebomb && Manager.bowless > Manager.rodless){
                Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Bowless Scenario Activated!");
                Manager.bowlessEnabled = true;
            }
            if (Manager.fireless > Manager.bowless && Manager.fireless > Manager.nofall && Manager.fireless > Manager.timebomb && Manager.fireless > Manager.rodless){
                Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Fireless Scenario Activated!");
                Manager.firelessEnabled = true;
            }
            if (Manager.nofall > Manager.fireless && Manager.nofall > Manager.bowless && Manager.nofall > Manager.timebomb && Manager.nofall > Manager.rodless){
                Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76NoFall Scenario Activated!");
                Manager.nofallEnabled = true;
            }
            // Teams are placed first, before the loop scatters each online player.
            TeamManager.autoPlace();
            // The flag is set before scattering and building scoreboards, so anything those calls
            // check already sees the meetup as started.
            Manager.meetupIniziato = true;
            // Every online player is scattered, including those who already had a team before
            // autoPlace ran.
            for (Player pz : Bukkit.getOnlinePlayers()) {
                TasksManager.getInstance().scatterPlayer(pz);
                // The lobby task is cancelled inside the loop, so it is cancelled once per online
                // player. With nobody online the loop body never runs and the lobby task is left
                // running.
                Bukkit.getScheduler().cancelTask(FFA.lobbyToKill);
                // The lobby sidebar objective is unregistered before the game scoreboard is built
                // and stored for this player.
                pz.getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
                // A fresh GameScoreboarZ is made for each player, and put replaces any entry the
                // map already held for that player.
                final GameScoreboarZ s = new GameScoreboarZ(pz);
                FFA.gameSbMap.put(pz, s);
                s.build();
                // loadGameSbUpdater sits inside the loop, so it is called once per online player,
                // each time after that player's scoreboard is stored and built.
                FFA.loadGameSbUpdater();
            }
            // Bukkit timer delays are in ticks. A first run after 20 ticks and a 20-tick period
            // means the task runs about once a second from now on.
            new GRunnable().runTaskTimer(FFA.getInstance(), 20, 20);

            // The "starting" broadcast comes only after every player is scattered and has a game
            // scoreboard.
            Bukkit.broadcastMessage(ChatColor.AQUA+FFA.getInstance().getConfig().getString("Color.ServerLogo")+ChatColor.GOLD+"The meetup is starting...");
            // The 30-tick delay puts the "started" broadcast about 1.5 seconds after the
            // "starting" one.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(FFA.getInstance(), new Runnable() {
                // scheduleSyncDelayedTask runs this on the server's main thread, like the rest of
                // the command.
                public void run() {
                    Bukkit.broadcastMessage(ChatColor.AQUA+FFA.getInstance().getConfig().getString("Color.ServerLogo")+ChatColor.GREEN+"Meetup Started! Have Fun!");
                }
            }, 30L);
        }
        else {
            // The cast holds because the console case took the other branch.
            Player p = (Player) sender;
            // Players need meetup.start. Without it they only get a message, and no scenario, team
            // or scoreboard state changes.
            if (!p.hasPermission("meetup.start")) p.sendMessage("No perms");
            else {
                // The started check comes after the permission check, so a player without
                // meetup.start gets "No perms" even once the meetup is running.
                if (Manager.meetupIniziato) return true;
                // Same vote rule as the console branch. For example, with rodless=4 and every
                // other count 3 or lower, only rodlessEnabled is set.
                if (Manager.timebomb > Manager.fireless && Manager.timebomb > Manager.nofall && Manager.timebomb > Manager.bowless && Manager.timebomb > Manager.rodless){
                    Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Timebomb Scenario Activated!");
                    Manager.timebombEnabled = true;
                }
                if (Manager.rodless > Manager.fireless && Manager.rodless > Manager.nofall && Manager.rodless > Manager.bowless && Manager.rodless > Manager.timebomb){
                    Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Rodless Scenario Activated!");
                    Manager.rodlessEnabled = true;
                }
                if (Manager.bowless > Manager.fireless && Manager.bowless > Manager.nofall && Manager.bowless > Manager.timebomb && Manager.bowless > Manager.rodless){
                    Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Bowless Scenario Activated!");
                    Manager.bowlessEnabled = true;
                }
                if (Manager.fireless > Manager.bowless && Manager.fireless > Manager.nofall && Manager.fireless > Manager.timebomb && Manager.fireless > Manager.rodless){
                    Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76Fireless Scenario Activated!");
                    Manager.firelessEnabled = true;
                }
                if (Manager.nofall > Manager.fireless && Manager.nofall > Manager.bowless && Manager.nofall > Manager.timebomb && Manager.nofall > Manager.rodless){
                    Bukkit.broadcastMessage(FFA.getInstance().getConfig().getString("Color.ServerLogo")+"\u00a76NoFall Scenario Activated!");
                    Manager.nofallEnabled = true;
                }
                // From here on the steps match the console branch line for line, in the same
                // order.
                TeamManager.autoPlace();
                Manager.meetupIniziato = true;
                for (Player pz : Bukkit.getOnlinePlayers()) {
                    TasksManager.getInstance().scatterPlayer(pz);
                    Bukkit.getScheduler().cancelTask(FFA.lobbyToKill);
                    pz.getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
                    final GameScoreboarZ s = new GameScoreboarZ(pz);
                    FFA.gameSbMap.put(pz, s);
                    s.build();
                    FFA.loadGameSbUpdater();
                }
                new GRunnable().runTaskTimer(FFA.getInstance(), 20, 20);

                Bukkit.broadcastMessage(ChatColor.AQUA+FFA.getInstance().getConfig().getString("Color.ServerLogo")+ChatColor.GOLD+"The meetup is starting...");
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(FFA.getInstance(), new Runnable() {
                    public void run() {
                        Bukkit.broadcastMessage(ChatColor.AQUA+FFA.getInstance().getConfig().getString("Color.ServerLogo")+ChatColor.GREEN+"Meetup Started! Have Fun!");
                    }
                }, 30L);
            }
        }
        // The single return covers both branches, so denied and successful starts end the same
        // way.
        return true;
    }
}
