/*
 * Exercises the lobby on the filled map: the join message, spawn point, adventure mode, hotbar and
 * sidebar, and the countdown that starts once enough players are in. It also checks the protection
 * against hits, block breaks, fall damage, hunger, drops and interaction, which lifts once the
 * game starts, and the hotbar items. Those include the donor items gated by meetup.donor and the
 * bed that kicks. has asserts that each line appears and shows the whole output on failure.
 * interactCancelled fires a right-click event through the plugin manager and reports whether any
 * listener cancelled it.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

/**
 * The lobby join and quit, its protection and the hotbar items.
 */
public class LobbyTest {

    private static void has(String out, String... lines) {
        for (String line : lines) {
            assertTrue(line + " in\n" + out, out.contains(line));
        }
    }

    private static boolean interactCancelled(String name) {
        PlayerInteractEvent use = new PlayerInteractEvent(Bukkit.getPlayer(name), Action.RIGHT_CLICK_AIR, null);
        Bukkit.getPluginManager().callEvent(use);
        return use.isCancelled();
    }

    @Test
    public void aJoinGetsTheLobbyAndEnoughPlayersStartTheGame() throws Exception {
        Meetup meetup = Meetup.lobby("GameSettings.PlayerToStart", 2, "GameSettings.TeamSize", 1);
        String join = meetup.run("join Alice", "tick 1", "Alice look");
        has(join, "[Alice] [SuperMeetup]You Have Joined the UHC Meetup Lobby.",
                "[Alice] [SuperMeetup]The game will start when 2 players are online.",
                "[Alice] [SuperMeetup]Alice joined the game (1/32)", "[Alice] location: world 0.0 120.0 0.0",
                "[Alice] game mode: ADVENTURE", "[Alice] slot 0: NETHER_STAR \"Stats\"",
                "[Alice] slot 1: SADDLE \"Scenarios\"", "[Alice] slot 8: BED \"Go to Hub\"",
                "[Alice] sidebar line: Players Online: 1", "[Alice] sidebar line: Players To Start: 1");
        // With team size 1 there is no team item, so slot 4 stays empty.
        assertFalse(join, join.contains("EMERALD"));

        // The new size is written to config.yml and takes effect only through the restart; tick 41
        // then brings the lobby up as Meetup.lobby does.
        meetup.set("GameSettings.TeamSize", 2);
        meetup.start();
        String full = meetup.run("tick 41", "join Alice", "join Bob", "tick 1", "Alice look");
        // Two players meet PlayerToStart 2 and start a 35-second countdown.
        has(full, "[Alice] slot 4: EMERALD \"Team GUI\"", "[Alice] [SuperMeetup]Bob joined the game (2/32)",
                "[Alice] [SuperMeetup]Game is going to start in 35 seconds!",
                "[Bob] [SuperMeetup]Game is going to start in 35 seconds!", "[Alice] sidebar line: Players To Start: 0");
        // A third join and quit during the countdown neither announces it again nor restarts it,
        // and the count drops back to 2/32.
        String more = meetup.run("join Carol", "quit Carol");
        has(more, "[Alice] [SuperMeetup]Carol left the game (2/32)");
        assertFalse(more, more.contains("35 seconds"));
        // 35 seconds at 20 ticks each is 700 ticks: 1 after Bob's join, 698 more with no start,
        // and the start on the tick after.
        assertFalse(meetup.run("tick 698").contains("The meetup is starting..."));
        has(meetup.run("tick 1"), "The meetup is starting...");
    }

    @Test
    public void theLobbyCancelsHarmAndADeathRespawnsThere() throws Exception {
        Meetup meetup = Meetup.lobby();
        meetup.run("join Alice", "join Bob", "join Carol", "Alice give DIRT");
        // A dirt block under spawn and survival mode make the break and the hits real attempts, so
        // only the lobby rules can stop them.
        Bukkit.getWorld("world").getBlockAt(0, 119, 0).setType(Material.DIRT);
        Bukkit.getPlayer("Alice").setGameMode(GameMode.SURVIVAL);
        String lobby = meetup.run("Alice hit Bob", "Alice break", "Alice hurt FALL", "Alice hunger", "Alice drop 0",
                "Alice drop 2", "Alice look", "Bob look");
        has(lobby, "[Bob] health: 20.0", "[Alice] health: 20.0, food: 20", "[Alice] slot 0: NETHER_STAR \"Stats\"");
        assertFalse(lobby, lobby.contains("DIRT"));
        // The block is still dirt, so the break was cancelled.
        assertEquals(Material.DIRT, Bukkit.getWorld("world").getBlockAt(0, 119, 0).getType());
        assertTrue(interactCancelled("Alice"));

        // A death in the lobby brings the player back to the lobby spawn in adventure mode with
        // the hotbar restored.
        String respawn = meetup.run("Alice die", "Alice look");
        has(respawn, "[Alice] location: world 0.0 120.0 0.0", "[Alice] game mode: ADVENTURE",
                "[Alice] slot 0: NETHER_STAR \"Stats\"", "[Alice] slot 8: BED \"Go to Hub\"");

        // Team size 2: Alice and Bob are placed together, Carol alone.
        meetup.run("tick 1", "forcestart");
        // Once the game runs, interaction is no longer cancelled.
        assertFalse(interactCancelled("Alice"));
        String game = meetup.run("Alice hit Bob", "Alice hit Carol", "Alice hunger", "Bob look", "Carol look", "Alice look");
        // The hit on teammate Bob does no damage, Carol on the other team loses 5, and Alice's
        // hunger now costs one food point.
        has(game, "[Bob] health: 20.0", "[Carol] health: 15.0", "[Alice] health: 20.0, food: 19");
        Bukkit.getPlayer("Alice").setGameMode(GameMode.ADVENTURE);
        // With Alice in adventure mode her hit no longer harms Carol, who stays at 15.
        has(meetup.run("Alice hit Carol", "Carol look"), "[Carol] health: 15.0");
    }

    @Test
    public void theHotbarItemsOpenTheirMenusAndTheDonorItemsNeedThePermission() throws Exception {
        Meetup meetup = Meetup.lobby();
        meetup.run("join Alice", "join Bob");
        // Item 1 opens the vote menu, item 4 the team menu, and with stats off the star only
        // prints a refusal.
        has(meetup.run("Alice use 1", "Alice look"), "[Alice] menu: Vote Scenarios!");
        has(meetup.run("Alice use 4", "Alice look"), "[Alice] menu: Team Menu");
        has(meetup.run("Alice use 0"), "[Alice] Stats are not enabled!");
        // Sugar in slot 2 gives speed 0 for 1200 ticks and is used up, so slot 2 no longer shows.
        String sugar = meetup.run("Alice give SUGAR", "Alice use 2", "Alice look");
        has(sugar, "[Alice] effect: SPEED 0 for 1200 ticks");
        assertFalse(sugar, sugar.contains("slot 2"));

        Bukkit.getPlayer("Bob").teleport(new Location(Bukkit.getWorld("world"), 5, 120, 5));
        // Without meetup.donor the skull and the watch in slots 2 and 3 do nothing.
        String plain = meetup.run("Alice give SKULL_ITEM", "Alice give WATCH", "Alice use 2", "Alice use 3", "Alice look");
        assertFalse(plain, plain.contains("Teleporting") || plain.contains("Spectate"));
        meetup.run("perm Alice meetup.donor");
        // A second use within 2 seconds is refused; 40 ticks later the skull teleports again.
        has(meetup.run("Alice use 2", "Alice use 2", "Alice look"), "[Alice] Teleporting to Bob",
                "[Alice] You can use this only 2 seconds each.", "[Alice] location: world 5.0 120.0 5.0");
        has(meetup.run("tick 40", "Alice use 2"), "[Alice] Teleporting to Bob");
        Bukkit.getPlayer("Bob").teleport(new Location(Bukkit.getWorld("world"), 9, 120, 9));
        // The watch opens Spectate with Bob's head, and clicking the head moves Alice to Bob's new
        // spot.
        has(meetup.run("Alice use 3", "Alice look", "Alice click 0", "Alice look"), "[Alice] menu: Spectate",
                "[Alice] menu slot 0: SKULL_ITEM:3 \"Bob\"", "[Alice] location: world 9.0 120.0 9.0");

        // The bed kicks the player, so Alice is no longer on the server.
        has(meetup.run("Alice use 8"), "Alice lost connection: Kicked!");
        assertNull(Bukkit.getPlayer("Alice"));

        // The stats settings are written and only read on the restart; after that the star opens
        // the Stats menu.
        meetup.configure(Meetup.STATS);
        meetup.start();
        has(meetup.run("tick 41", "join Alice", "Alice use 0", "Alice look"), "[Alice] menu: Stats");
    }

}
