/*
 * Plays two three-player games to the end. The first, with stats stored in the database, checks
 * the kill message, the disconnect of the dead player, the fence-and-head marker left where he
 * died, the win, the sidebar kill counts and the saved counters. The second checks the timebomb
 * chest's contents and its blast 600 ticks after the death, and that a quit lowers the alive count
 * and ends the game. Each test builds its own lobby through Meetup.lobby and drives it with
 * console lines. It then reads both the printed output and the world.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.block.Skull;
import org.junit.Test;

/**
 * A kill in game, the head or the timebomb chest, the kick on respawn, a quit in
 * game and the win, with stats on (names used by no other test).
 */
public class DeathTest {

    /**
     * The order matters: stats pairs each entry with the same index of its change array, so a
     * change is given as kills, deaths, wins, matches.
     */
    private static final String[] COLUMNS = {"KILLS", "DEATHS", "WINS", "MATCH_PLAYED"};

    /** The player's MeetupStats columns, each plus the given change. */
    private static String stats(String name, int... change) throws Exception {
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            // Without a change the current values come back as read; with one, the values expected
            // after the game. Example: a row 3, 2, 1, 5 with change 1, 0, 1, 1 gives "[4, 2, 2,
            // 6]". Meetup.stat returns an Integer, so a player with no row fails here with a
            // NullPointerException on unboxing.
            values[i] = Meetup.stat(name, COLUMNS[i]) + (change.length > 0 ? change[i] : 0);
        }
        return Arrays.toString(values);
    }

    @Test
    public void aKillLeavesAHeadAndTheLastTeamWinsWithStatsSaved() throws Exception {
        Meetup meetup = Meetup.lobby(Meetup.STATS);
        meetup.run("join Wanda", "join Wilma", "join Lola", "tick 1", "Wanda: /team invite Wilma", "Wilma: /team accept");
        // The expected strings are computed before forcestart, from the rows the joins created.
        // Wanda gains a kill, both teammates gain a win, Lola gains a death, and all three gain a
        // match.
        String wanda = stats("Wanda", 1, 0, 1, 1), wilma = stats("Wilma", 0, 0, 1, 1), lola = stats("Lola", 0, 1, 0, 1);
        meetup.run("forcestart", "tick 20");
        // Taken before the death, since the marker is checked at the spot where Lola stood.
        Location spot = Bukkit.getPlayer("Lola").getLocation();
        String kill = meetup.run("Lola die Wanda");
        assertTrue(kill, kill.contains("[Wilma] Lola[0] was slain by Wanda[1]\n"));
        assertTrue(kill, kill.contains("Lola lost connection: You died thanks for playng!"));
        // The marker is a nether fence in the feet block with Lola's skull one block above. add
        // moves spot itself to the block above.
        assertEquals(Material.NETHER_FENCE, spot.getBlock().getType());
        assertEquals("Lola", ((Skull) spot.add(0, 1, 0).getBlock().getState()).getOwner());
        // Wanda and Wilma are one team, so with Lola out only one team remains and the win is
        // announced within these 40 ticks.
        String win = meetup.run("tick 40");
        assertTrue(win, win.contains("[Wilma] [SuperMeetup]Congratulations to Wanda, Wilma"));
        String sidebars = meetup.run("tick 50", "Wanda look", "Wilma look");
        assertTrue(sidebars, sidebars.contains("[Wanda] sidebar line: Your Kills: 1"));
        assertTrue(sidebars, sidebars.contains("[Wilma] sidebar line: Your Kills: 0\n[Wilma] sidebar line: Team Kills: 1"));
        assertEquals(wanda, stats("Wanda"));
        assertEquals(wilma, stats("Wilma"));
        assertEquals(lola, stats("Lola"));
        // Pins the server stop to the single tick after these 99. run sets running from the
        // console's answer to its last line.
        meetup.run("tick 99");
        assertTrue(meetup.running);
        meetup.run("tick 1");
        assertFalse(meetup.running);
    }

    @Test
    public void timebombChestExplodesAndQuittingCountsAsDead() throws Exception {
        // Theo votes with slot 0 of the menu opened by item 1, the Timebomb slot, so his death
        // leaves a chest.
        Meetup meetup = Meetup.lobby();
        meetup.run("join Tessa", "join Theo", "join Quentin", "tick 1", "Tessa: /team invite Theo", "Theo: /team accept",
                "Theo use 1", "Theo click 0", "Theo give DIAMOND_SWORD");
        meetup.run("forcestart", "tick 20");
        Location spot = Bukkit.getPlayer("Theo").getLocation();
        meetup.run("Theo die Quentin");
        // The chest stands where Theo died and holds his own sword plus a golden apple named
        // Golden Head.
        String items = Arrays.toString(((Chest) spot.getBlock().getState()).getInventory().getContents());
        assertTrue(items, items.contains("GOLDEN_APPLE \"§6Golden Head\"") && items.contains("DIAMOND_SWORD"));
        // The blast comes exactly 600 ticks after the death: none after 599, then one in the next
        // tick, one block above the chest, which is then air.
        assertFalse(meetup.run("tick 599").contains("Explosion"));
        String blast = "Explosion in uhc_world at " + spot.getBlockX() + " " + (spot.getBlockY() + 1) + " " + spot.getBlockZ();
        assertTrue(blast, meetup.run("tick 1").contains(blast));
        assertEquals(Material.AIR, spot.getBlock().getType());
        // Dead Theo no longer counts, leaving Tessa and Quentin. Quentin's quit also counts as a
        // death, which leaves only Tessa's team and so brings the win.
        assertTrue(meetup.run("Tessa look").contains("Players Alive: 2"));
        String quit = meetup.run("quit Quentin", "tick 100", "Tessa look");
        assertTrue(quit, quit.contains("Players Alive: 1") && quit.contains("Congratulations to Tessa, Theo"));
    }

}
