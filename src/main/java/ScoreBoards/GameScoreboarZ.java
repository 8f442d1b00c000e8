/*
 * Builds and refreshes the per-player in-game sidebar, which also shows health in the player list
 * and under each name. build() creates a fresh scoreboard, registers one team per sidebar line
 * with a fixed label entry, stores the board in the shared map and shows it to the player.
 * update() then writes live values into the team suffixes: team kills, current border, own kills,
 * elapsed time and players alive. Call build before update, because the line teams are assigned
 * only in build and update uses them directly.
 */
package ScoreBoards;

import Cmds.GRunnable;

import Events.PlayerJoin;

import Main.FFA;
import Main.GameManager;

import Teams.PlayerManager;
import Teams.TeamManager;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class GameScoreboarZ {

	public Scoreboard sb;
    public Team line1;
    public Team line2;
    public Team line3;
    public Team line4;
    public Team line5;
    public Team line6;
    public Team line7;
    public FastOfflinePlayer f1;
    public FastOfflinePlayer f2;
    public FastOfflinePlayer f3;
    public FastOfflinePlayer f4;
    public FastOfflinePlayer f5;
    public FastOfflinePlayer f6;
    public FastOfflinePlayer f7;
    
    private Player p;
    public static int secondsGame = 120;
    /**
     * Read through the same getter that LobbyScoreboardZ uses, so building here stores the board
     * under the same player key.
     */
    public static Map<Player, Scoreboard> plsScoreboard = FFA.getInstance().getLobbyScoreboardMap();

    public GameScoreboarZ(Player p) {
        // Starts as whatever board the player already has; build replaces it with a new one.
        this.sb = p.getScoreboard();
        this.p = p;
    }

    public void build(){
        sb = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = sb.registerNewObjective("viscoreboard", "dummy");
        
        obj.setDisplayName(FFA.getInstance().getConfig().getString("Scoreboard.Ingame.Title"));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        
        // Both objectives use the built-in health criterion, so the server fills in the values;
        // one shows in the tab list and one under the name with a red heart label.
        final Objective healthPList = sb.registerNewObjective("h", "health");
        final Objective healthName = sb.registerNewObjective("h1", "health");
        
        healthPList.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        healthName.setDisplayName("§4❤");
        healthName.setDisplaySlot(DisplaySlot.BELOW_NAME);
        
        
        // Each visible line is the entry text followed by the team suffix set in update, so a
        // label can be split across the two, as in "§fPlayers Aliv" plus "e: " giving "Players
        // Alive: ".
        line1 = sb.registerNewTeam("line1");
        line1.addEntry("§7§M----------");
        
        line2 = sb.registerNewTeam("line2");
        line2.addEntry("§fPlayers Aliv");
        
        line4 = sb.registerNewTeam("line4");
        line4.addEntry("§fYour Kills: ");
        
        line3 = sb.registerNewTeam("line3");
        line3.addEntry("§fTime: ");
        
        line6 = sb.registerNewTeam("line6");
        line6.addEntry("§fCurrent Bord");
        
        line7 = sb.registerNewTeam("line7");
        line7.addEntry("§fTeam Kills: ");
        
        line5 = sb.registerNewTeam("line5");
        line5.addEntry("§7§M----------§f");
        
        // The board goes into the shared map first and is then read back from it to set on the
        // player.
        plsScoreboard.put(p, sb);
        
        p.setScoreboard(plsScoreboard.get(p));
    }
    
    public void update(Player p) {
        if(sb == null) {
            return;
        }
        
        // Looks up the sidebar objective by the name registered in build.
        final Objective obj = sb.getObjective("viscoreboard");
        
        final int onlinePlayers = Bukkit.getOnlinePlayers().length;
        
        int playersToStart = PlayerJoin.playersMin - onlinePlayers;
        if ( playersToStart < 0 ) {
            playersToStart = 0;
        }
        
        f7 = new FastOfflinePlayer("Nobody");
        line7.addPlayer(f7);
        line7.setSuffix(FFA.getInstance().getConfig().getString("Color.MainColor") + TeamManager.getInstance().getTeam(p).getKills());
        line7.addPlayer(f7);
        obj.getScore("§fTeam Kills: ").setScore(4);
        
        f6 = new FastOfflinePlayer("Nobody");
        line6.addPlayer(f6);
        line6.setSuffix("§fer: " + FFA.getInstance().getConfig().getString("Color.MainColor") + GameManager.getGameManager().getCurrentBorder());
        line6.addPlayer(f6);
        obj.getScore("§fCurrent Bord").setScore(3);
        
        f5 = new FastOfflinePlayer("§3");
        line5.setSuffix("§7§M--------§f");
        line5.addPlayer(f5);
        obj.getScore("§7§M----------§f").setScore(10);
        
        f4 = new FastOfflinePlayer("vez: §f");
        line4.addPlayer(f4);
        line4.setSuffix(FFA.getInstance().getConfig().getString("Color.MainColor") + PlayerManager.getPlayerManager().getUHCPlayer(p.getUniqueId()).getKills());
        line4.addPlayer(f4);
        obj.getScore("§fYour Kills: ").setScore(5);

        f2 = new FastOfflinePlayer(": §f");
        line3.addPlayer(f2);
        // The elapsed seconds are formatted as hours, minutes and seconds, so 75 shows as
        // 00:01:15.
        line3.setSuffix(FFA.getInstance().getConfig().getString("Color.MainColor") + GameScoreboard.convert(GRunnable.seconds));
        line3.addPlayer(f2);
        obj.getScore("§fTime: ").setScore(7);
        
        f3 = new FastOfflinePlayer("ve: §f");
        line2.addPlayer(f3);
        line2.setSuffix("e: " + FFA.getInstance().getConfig().getString("Color.MainColor") + PlayerManager.getPlayerManager().alivePlayers());
        line2.addPlayer(f3);
        obj.getScore("§fPlayers Aliv").setScore(6);
        
        f1 = new FastOfflinePlayer("§1");
        line1.setSuffix("§7§M--------");
        line1.addPlayer(f1);
        
        
        obj.getScore("§7§M----------").setScore(1);
       
    }

}
