/*
 * Starts a server in a fresh folder and checks that within 100 ticks it creates uhc_world, fills
 * it at radius 300 and stops with Meetup Ready.Chunked set true. The second start then loads the
 * world and reaches the lobby MOTD without a fill. A manual WorldBorder fill typed in the lobby
 * keeps the server up and the flag true.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The first start fills uhc_world through WorldBorder and stops; the next start loads it.
 */
public class MapTest {

    @Test
    public void theFirstStartFillsTheMapAndTheNextLoadsIt() throws Exception {
        Meetup meetup = new Meetup();
        meetup.start();
        assertEquals("Generating the Map!\n", meetup.run("motd"));
        String fill = meetup.run("tick 100");
        assertTrue(fill, fill.contains("Creating world uhc_world") && fill.contains("Filling uhc_world (radius 300x300"));
        // running holds what the console returned for the last line, so false means the fill
        // stopped the server.
        assertFalse(meetup.running);
        assertEquals(true, meetup.setting("Meetup Ready.Chunked"));
        meetup.start();
        String load = meetup.run("tick 100", "motd");
        assertTrue(load, load.contains("Loading world uhc_world") && !load.contains("Fill") && load.endsWith("Lobby!\n"));
        // A fill of the chunked map, typed in the lobby, leaves the server running.
        meetup.run("wb uhc_world fill", "wb fill confirm", "tick 60");
        assertTrue(meetup.running);
        assertEquals(true, meetup.setting("Meetup Ready.Chunked"));
    }

}
