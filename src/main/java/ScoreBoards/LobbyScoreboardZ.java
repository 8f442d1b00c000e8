/*
 * Builds and refreshes the per-player lobby sidebar showing how many players are online and how
 * many more are needed to start. build() creates a fresh scoreboard with a config-defined title
 * and one team per line, stores it in the shared map and shows it to the player. update() then
 * fills the team suffixes with live counts and sets each line's score. Call build before update,
 * because the line teams exist only after build.
 */
package ScoreBoards;

import Events.PlayerJoin;

import Main.FFA;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class LobbyScoreboardZ {

	public Scoreboard sb;
    public Team line1;
    public Team line2;
    public Team line3;
    public Team line4;
    public Team line5;
    public FastOfflinePlayer f1;
    public FastOfflinePlayer f2;
    public FastOfflinePlayer f3;
    public FastOfflinePlayer f5;
    private Player p;
    public static Map<Player, Scoreboard> plsScoreboard = FFA.getInstance().getLobbyScoreboardMap();

    public LobbyScoreboardZ(Player p) {
        // Starts as the player's current board; build replaces it with a new one.
        this.sb = p.getScoreboard();
        this.p = p;
    }

    public void build(){
        sb = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective obj = sb.registerNewObjective("viscoreboard", "dummy");
        obj.setDisplayName(FFA.getInstance().getConfig().getString("Scoreboard.Lobby.Title"));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        
        line1 = sb.registerNewTeam("line1");
        line1.addEntry("§7§M----------");
        
        line2 = sb.registerNewTeam("line2");
        // The entry holds the start of the label and update supplies the rest in the suffix, so
        // "§fPlayers Onli" plus "§fne: " reads "Players Online: ".
        line2.addEntry("§fPlayers Onli");
        
        line3 = sb.registerNewTeam("line3");
        line3.addEntry("§fPlayers To Sta");
        
        line5 = sb.registerNewTeam("line5");
        line5.addEntry("§7§M----------§f");
        
        plsScoreboard.put(p, sb);
        
        p.setScoreboard(plsScoreboard.get(p));
    }
    
    public void update() {
        if(sb == null) {
            return;
        }
        
        final Objective obj = sb.getObjective("viscoreboard");
        
        final int onlinePlayers = Bukkit.getOnlinePlayers().length;
        
        // The number still needed is clamped at zero: with playersMin 8 and 3 online it shows 5,
        // and with 10 online it shows 0.
        int playersToStart = PlayerJoin.playersMin - onlinePlayers;
        if ( playersToStart < 0 ) {
            playersToStart = 0;
        }
        
        f5 = new FastOfflinePlayer("§3");
        line5.setSuffix("§7§M----------§f");
        line5.addPlayer(f5);
        obj.getScore("§7§M----------§f").setScore(10);
        
        f2 = new FastOfflinePlayer(": §f");
        line3.addPlayer(f2);
        line3.setSuffix("§frt: " + FFA.getInstance().getConfig().getString("Color.MainColor") + playersToStart);
        line3.addPlayer(f2);
        obj.getScore("§fPlayers To Sta").setScore(4);
        

        f3 = new FastOfflinePlayer("number: §b");
        line2.addPlayer(f3);
        // Reads the online count again instead of reusing onlinePlayers; both are taken within the
        // same call.
        line2.setSuffix("§fne: " + FFA.getInstance().getConfig().getString("Color.MainColor") + Bukkit.getOnlinePlayers().length);
        line2.addPlayer(f3);
        obj.getScore("§fPlayers Onli").setScore(5);
        
        f1 = new FastOfflinePlayer("§1");
        line1.setSuffix("§7§M----------");
        line1.addPlayer(f1);
        obj.getScore("§7§M----------").setScore(1);
    }

}
