/*
 * Builds a standalone sidebar with a fixed title, online player count, first place label and a
 * countdown, and formats second counts as HH:MM:SS. Each call to scoreboard creates a brand-new
 * board, keeps it in the static board field and shows it to the player. updateScoreboard rebuilds
 * that board and then overwrites the countdown with the given remaining seconds.
 */
package ScoreBoards;

import Main.FFA;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class GameScoreboard implements Listener
{
  
  private static Team team;
  /**
   * Overwritten by every scoreboard call, so it holds the board built most recently, whichever
   * player that was for.
   */
  public static Scoreboard board;
  private static int seconds = 0;
  private static Map<Player, Scoreboard> playersScoreboard = FFA.getInstance().getGamePlayersScoreboard();

 
  public static void scoreboard(Player p)
  {
    board = Bukkit.getScoreboardManager().getNewScoreboard();
    final Objective objective = board.registerNewObjective("test", "Test2");
    objective.setDisplayName(ChatColor.DARK_PURPLE.toString() + ChatColor.BOLD + "Hazard §5" + ChatColor.BOLD + "FFA");
    objective.setDisplaySlot(DisplaySlot.SIDEBAR);

    // The team names here are color code strings; the light purple one is looked up again by
    // updateScoreboard.
    Team bottomBar = board.registerNewTeam(ChatColor.GRAY.toString());
    bottomBar.addEntry("§7§M---------");
    bottomBar.setSuffix("§7§M-----------");
    objective.getScore("§7§M---------").setScore(1);
    team = board.registerNewTeam("team");
    team.setPrefix(ChatColor.RED+"[team]");
    
    Team playersOnline = board.registerNewTeam(ChatColor.RED.toString());
    playersOnline.addEntry("§dPlayers Onli");
    // The online count is taken once, when the board is built, and changes only when the board is
    // rebuilt.
    playersOnline.setSuffix("§dne: §f" + Bukkit.getOnlinePlayers().length);
    objective.getScore("§dPlayers Onli").setScore(2);

    Team firstPlace = board.registerNewTeam(ChatColor.BLACK.toString());
    firstPlace.addEntry("§dFirst Pla");
    firstPlace.setSuffix("§dce: §f");
    objective.getScore("§dFirst Pla").setScore(4);

    Team timeLeft = board.registerNewTeam(ChatColor.LIGHT_PURPLE.toString());
    timeLeft.addEntry("§dTime Left: ");
    // Starts at 10 seconds, shown as 00:00:10, until updateScoreboard sets the real value.
    timeLeft.setSuffix("§f" + convert(10));
    objective.getScore("§dTime Left: ").setScore(4);

    Team topBar = board.registerNewTeam(ChatColor.GREEN.toString());
    topBar.addEntry("§7§M----------§f");
    topBar.setSuffix("§7§M----------§f");
    objective.getScore("§7§M----------§f").setScore(10);
    p.setScoreboard(board);
  }





  /**
   * Worked example: 3725 gives h = 1, remainder 125, m = 2, s = 5, so the result is "01:02:05".
   * Hours are not capped, so 360000 gives "100:00:00".
   */
  public static String convert(int seconds) {
    int h = seconds / 3600;
    int i = seconds - h * 3600;
    int m = i/60;
    int s = i - m * 60;
    String timeF = "";
    if(h < 10) {
      timeF = timeF + "0";
    }
    timeF = timeF + h + ":";
    if(m < 10) {
      timeF = timeF + "0";
    }
    timeF = timeF + m + ":";
    if(s < 10) {
      timeF = timeF + "0";
    }
    timeF = timeF + s;
    return timeF;
  }


  public static void updateScoreboard(Player players, int secondsLeft) {
	  scoreboard(players);
	  // This works only because scoreboard has just reassigned board; it finds the countdown team
	  // by the same color name registered there.
	  board.getTeam(ChatColor.LIGHT_PURPLE.toString()).setSuffix("§f" + convert(secondsLeft));
  }
}
