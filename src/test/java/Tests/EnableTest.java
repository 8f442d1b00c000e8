/*
 * Checks a first start on an empty folder: the defaults written to config.yml, the MOTD while the
 * map is not yet generated, an empty team list, and the added golden apple and glistering melon
 * recipes. A second test sets the standin.version system property to two versions in turn and
 * expects the lobby MOTD after each start.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.After;
import org.junit.Test;

/**
 * The plug-in enables, writes its config, sets the MOTD for the server's version and
 * registers its commands and recipes.
 */
public class EnableTest {

    /**
     * Clears the property after each test, so a version set in one test does not leak into later
     * tests run in the same JVM.
     */
    @After
    public void defaultVersion() {
        System.clearProperty("standin.version");
    }

    @Test
    public void enableWritesTheDefaultsAndRegistersCommandsAndRecipes() throws Exception {
        Meetup meetup = new Meetup();
        meetup.start();
        // Meetup.setting reads the file the plug-in wrote on enable, so these values are checked
        // as stored in config.yml.
        assertEquals(false, meetup.setting("Meetup Ready.Chunked"));
        assertEquals(10, meetup.setting("GameSettings.PlayerToStart"));
        assertEquals(2, meetup.setting("GameSettings.TeamSize"));
        assertEquals("world", meetup.setting("LobbySettings.LobbyWorldName"));
        assertEquals("§d", meetup.setting("Color.MainColor"));
        assertEquals(true, meetup.setting("Stats.Enabled"));
        assertEquals("Generating the Map!\n", meetup.run("motd"));
        assertTrue(meetup.run("teamlist").contains("There are no teams yet."));
        List<Material> results = Bukkit.getServer().getRecipes().stream()
                .map(recipe -> recipe.getResult().getType()).collect(Collectors.toList());
        assertTrue(results.contains(Material.GOLDEN_APPLE));
        assertTrue(results.contains(Material.SPECKLED_MELON));
    }

    @Test
    public void theMotdFollowsTheServersVersion() throws Exception {
        Meetup meetup = Meetup.lobby();
        for (String version : new String[] {"1.7", "1.12"}) {
            System.setProperty("standin.version", version);
            // start makes a new console on the same folder, so each pass runs on the map that
            // Meetup.lobby already filled.
            meetup.start();
            assertEquals(version, "Lobby!\n", meetup.run("motd"));
        }
    }

}
