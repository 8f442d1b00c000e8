/*
 * Drives Alice and Bob, with a team size of 1 so each is a team of their own, through forcestart,
 * the game clock and /stopmeetup. The helper game builds that lobby. inGame parses a look output
 * for the player's x and z within the border, the survival game mode and the sidebar lines in
 * order. The tests cover the scatter, the meetup.start permission, the gamerules, the lift and
 * heal at the start, and the border shrinking from 300 to 150 with its warnings. They also cover a
 * stop that resets Meetup Ready.Chunked, so the next start fills the map again and stops.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

/**
 * Forcestart, the game clock and stopmeetup, with Alice and Bob in two teams.
 */
public class GameTest {

    @Test
    public void forcestartByTheConsoleScattersEveryoneIntoTheGame() throws Exception {
        Meetup meetup = game();
        String start = meetup.run("forcestart", "tick 30", "Alice look", "Bob look");
        inGame(start, "Alice", 300);
        inGame(start, "Bob", 300);
        assertTrue(start, start.contains("[Bob] [SuperMeetup]The meetup is starting...")
                && start.contains("[Bob] [SuperMeetup]Meetup Started! Have Fun!") && start.contains("Time: 00:00:00"));
        // A second forcestart while the game runs prints nothing at all.
        assertEquals("", meetup.run("forcestart"));
    }

    @Test
    public void aPlayerNeedsMeetupStartToStart() throws Exception {
        Meetup meetup = game();
        // Without meetup.start the player is refused, and 40 ticks later is still in the adventure
        // lobby.
        assertEquals("[Alice] No perms\n", meetup.run("Alice: /forcestart", "tick 40"));
        String lobby = meetup.run("Alice look");
        assertTrue(lobby, lobby.contains("location: world ") && lobby.contains("ADVENTURE") && lobby.contains("Players To Start"));
        String start = meetup.run("perm Alice meetup.start", "Alice: /forcestart", "tick 30", "Alice look", "Bob look");
        inGame(start, "Alice", 300);
        inGame(start, "Bob", 300);
        assertTrue(start, start.contains("[Bob] [SuperMeetup]Meetup Started! Have Fun!"));
    }

    @Test
    public void theClockSetsUpTheGameAndShrinksTheBorderTo150() throws Exception {
        Meetup meetup = game();
        meetup.run("forcestart");
        Player alice = Bukkit.getPlayer("Alice");
        World world = Bukkit.getWorld("uhc_world");
        // Placed low and hurt before the clock runs, so the first 20 ticks must lift her to y 65
        // and heal her to full.
        alice.teleport(new Location(world, 0, 30, 0));
        alice.setHealth(5);
        String first = meetup.run("tick 20", "Alice look", "motd");
        assertTrue(first, first.contains("location: uhc_world 0.0 65.0 0.0") && first.contains("health: 20.0") && first.endsWith("In-Game!\n"));
        assertEquals("false", world.getGameRuleValue("doMobSpawning"));
        assertEquals("false", world.getGameRuleValue("naturalRegeneration"));
        meetup.run("tick 80");
        // After count 5 nobody is healed; Alice waits outside the coming border.
        alice.setHealth(5);
        alice.teleport(new Location(world, 250, 65, -250));
        // The warnings come 100 ticks apart, at 10 and 5 seconds before the shrink. Counting from
        // forcestart, 20 + 80 + 2100 ticks reach the first warning, and the shrink lands at tick
        // 2400.
        assertTrue(meetup.run("tick 2100").endsWith("Border going to shrink to 150x150 in 10 seconds!\n"));
        assertTrue(meetup.run("tick 100").endsWith("Border going to shrink to 150x150 in 5 seconds!\n"));
        assertTrue(meetup.run("tick 100").endsWith("Border shrinked to 150x150!\n[WorldBorder] Border of uhc_world: radius 150x150 around 0, 0\n"));
        // One more run later, Alice has been moved inside 150 from 250, -250 but is still at 5
        // health, so the move does not heal.
        String look = meetup.run("tick 100", "Alice look");
        assertTrue(look, look.contains("health: 5.0"));
        inGame(look, "Alice", 150);
    }

    @Test
    public void stopmeetupNeedsMeetupStopThenResetsAndStops() throws Exception {
        Meetup meetup = game();
        meetup.run("forcestart", "tick 20");
        // A refused /stopmeetup leaves the game running and the Chunked flag true.
        assertEquals("[Alice] No Permission!\n", meetup.run("Alice: /stopmeetup"));
        assertTrue(meetup.running);
        assertEquals(true, meetup.setting("Meetup Ready.Chunked"));
        String stop = meetup.run("perm Alice meetup.stop", "Alice: /stopmeetup");
        assertTrue(stop, stop.contains("[Alice] Stopped Meetup UHC!") && stop.contains("Server stopped"));
        assertFalse(meetup.running);
        // The stop resets Chunked to false, so the start below shows the map-generating MOTD,
        // fills uhc_world and stops the server again.
        assertEquals(false, meetup.setting("Meetup Ready.Chunked"));
        assertNull(Bukkit.getPlayer("Alice").getScoreboard().getObjective(DisplaySlot.SIDEBAR));
        assertNull(Bukkit.getPlayer("Bob").getScoreboard().getObjective(DisplaySlot.SIDEBAR));
        meetup.start();
        assertEquals("Generating the Map!\n", meetup.run("motd"));
        assertTrue(meetup.run("tick 100").contains("Filling uhc_world"));
        assertFalse(meetup.running);
    }

    /** The lobby with Alice and Bob, each in a team of their own. */
    private static Meetup game() throws Exception {
        Meetup meetup = Meetup.lobby("GameSettings.TeamSize", 1);
        meetup.run("join Alice", "join Bob", "tick 1");
        return meetup;
    }

    /** The player's look: in uhc_world inside the border, in survival, with the game sidebar. */
    private static void inGame(String look, String name, int border) {
        // Captures x and z from the location line and skips y; \S+ takes each number as printed,
        // such as -3.0.
        Matcher at = Pattern.compile("\\[" + name + "\\] location: uhc_world (\\S+) \\S+ (\\S+)").matcher(look);
        assertTrue(look, at.find());
        for (int i = 1; i <= 2; i++) {
            // Floors to the block. For example, x -150.7 is block -151, outside a border of 150,
            // while 150.9 is block 150, inside it.
            double block = Math.floor(Double.parseDouble(at.group(i)));
            assertTrue(look, -border <= block && block <= border);
        }
        String line = "\n[" + name + "] sidebar line: ";
        // The sidebar lines must follow one another in this order, each after a newline. Players
        // Alive is fixed at 2 because game always has two players.
        assertTrue(look, look.contains("[" + name + "] game mode: SURVIVAL") && look.contains(line + "Players Alive: 2" + line
                + "Your Kills: 0" + line + "Team Kills: 0" + line + "Current Border: " + border));
    }

}
