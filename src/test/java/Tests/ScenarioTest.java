/*
 * Checks the scenario vote in the lobby and the five scenarios once a game runs. The local lobby
 * helper gives Alice and Bob teams of one, so a forced start does not end at once. Each test opens
 * the vote menu with hotbar item 1 and clicks a slot. The first test shows that a second vote is
 * refused, that a lone vote enables its scenario, and that a one-to-one tie enables none. The
 * second test plays every slot and reads the health lines and refusal messages.
 */
package Tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The scenario vote and the scenarios in play.
 */
public class ScenarioTest {

    /**
     * The lobby with Alice and Bob, each their own team, so a started game goes on.
     */
    private static Meetup lobby() throws Exception {
        Meetup meetup = Meetup.lobby("GameSettings.TeamSize", 1);
        meetup.run("join Alice", "join Bob", "tick 1");
        return meetup;
    }

    @Test
    public void aVoteCountsOnceAndOnlyAStrictTopScenarioIsEnabled() throws Exception {
        Meetup meetup = lobby();
        assertTrue(meetup.run("Alice use 1", "Alice click 3").contains("[Alice] You have succesfully voted Rodless!"));
        String again = meetup.run("Alice use 1", "Alice click 2", "Alice look");
        // The refused second click leaves no menu on the look.
        assertTrue(again, again.contains("[Alice] You already have voted!") && !again.contains("menu:"));
        String start = meetup.run("forcestart");
        assertTrue(start, start.contains("[Bob] [SuperMeetup]Rodless Scenario Activated!"));
        assertFalse(start, start.contains("Bowless"));
        // /votegui is refused once the game has started.
        assertTrue(meetup.run("Alice: /votegui").contains("[Alice] You can't use this! The game has already started!"));

        meetup = lobby();
        // Both menus are open before either vote.
        start = meetup.run("Alice use 1", "Bob use 1", "Alice click 3", "Bob click 2", "forcestart");
        assertTrue(start, start.contains("[Alice] You have succesfully voted Rodless!"));
        // One vote each for Rodless and Bowless is a tie, so no scenario is activated.
        assertFalse(start, start.contains("Activated"));
    }

    @Test
    public void eachScenarioCancelsItsDamageOrUseInPlayAndNotWhenOff() throws Exception {
        // Vote menu slots: 0 Timebomb (none of these four), 1 Fireless, 2 Bowless, 3 Rodless, 4 NoFall.
        for (int slot = 0; slot <= 4; slot++) {
            Meetup meetup = lobby();
            meetup.run("Alice use 1", "Alice click " + slot, "forcestart");
            String out = meetup.run("Alice give FISHING_ROD", "Alice give BOW", "Alice use 2", "Alice use 3",
                    "Alice hurt FIRE", "Alice hurt FIRE_TICK", "Alice hurt LAVA", "Bob hurt FALL", "Alice look", "Bob look");
            // Only Fireless, slot 1, keeps Alice at 20 through fire, fire tick and lava; every
            // other slot leaves her at 5.
            assertEquals(out, slot == 1 ? "20.0" : "5.0", health(out, "Alice"));
            assertEquals(out, slot == 2, out.contains("[Alice] The game is bowless!"));
            assertEquals(out, slot == 3, out.contains("[Alice] The game is rodless!"));
            // Bob's fall takes him to 15 unless NoFall, slot 4, is on.
            assertEquals(out, slot == 4 ? "20.0" : "15.0", health(out, "Bob"));
        }
    }

    private static String health(String out, String name) {
        String start = "[" + name + "] health: ";
        // Takes the text between the health prefix and the next comma. For example, "[Bob] health:
        // 15.0, food: 20" gives 15.0.
        int at = out.indexOf(start) + start.length();
        return out.substring(at, out.indexOf(',', at));
    }

}
