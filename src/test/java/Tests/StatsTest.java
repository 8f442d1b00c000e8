/*
 * Checks the stats with the STATS settings. A joining player gets a row of zeros, shown by stats
 * from the console, by /stats from the player and in the stats menu, and /Save prints nothing.
 * With stats off, the console's bare stats and the player commands are refused; after turning
 * stats on and restarting, an offline name is refused.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The stats store in MariaDB, /stats, /statsgui and /Save.
 */
public class StatsTest {

    @Test
    public void aJoiningPlayerGetsARowThatStatsShows() throws Exception {
        Meetup meetup = Meetup.lobby(Meetup.STATS);
        meetup.run("join Stella");
        // Meetup.stat reads the database directly, so the row exists right after the join.
        assertEquals(Integer.valueOf(0), Meetup.stat("Stella", "KILLS"));
        String stats = meetup.run("stats Stella");
        assertTrue(stats, stats.contains("Player: Stella\nWins: 0\nKills: 0\nDeaths: 0\nRatio: 0.0\nMatch Played: 0\n"));
        assertTrue(meetup.run("Stella: /stats").contains("[Stella] Kills: 0"));
        String menu = meetup.run("Stella: /statsgui", "Stella look");
        assertTrue(menu, menu.contains("menu: Stats") && menu.contains("\"Deaths: 0\"") && menu.contains("\"Stella\""));
        // isEmpty means /Save prints no line, not even to the player.
        assertTrue(meetup.run("Stella: /Save").isEmpty());
    }

    @Test
    public void statsRefuseTheConsoleAnOfflineNameAndStatsOff() throws Exception {
        Meetup meetup = Meetup.lobby();
        assertTrue(meetup.run("stats").contains("You can't use this command via the console"));
        meetup.run("join Stella");
        // With stats off even an unknown name gets the stats-off message, not the offline one.
        assertTrue(meetup.run("stats Nobody").contains("Stats are not enabled!"));
        assertTrue(meetup.run("Stella: /statsgui").contains("[Stella] Stats are not enabled!"));
        meetup.configure(Meetup.STATS);
        meetup.start();
        assertTrue(meetup.run("stats Nobody").contains("This player is not online!"));
    }

}
