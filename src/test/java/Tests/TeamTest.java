/*
 * Forms teams in a lobby with the default team size of 2, through the team menu and through /team
 * commands. The local run helper strips the [SuperMeetup] prefix so assertions match the bare
 * messages. The first test invites by menu, accepts, and sees the team number in chat and in
 * teamlist. The second fills a team, then checks the refusals, a denied invite and leaving.
 */
package Tests;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Teams made through the menus and /team, at most GameSettings.TeamSize players each.
 */
public class TeamTest {

    /** Runs the lines and gives what they printed without the server logo. */
    private static String run(Meetup meetup, String... lines) throws Exception {
        return meetup.run(lines).replace("[SuperMeetup]", "");
    }

    @Test
    public void inviteByMenuAcceptShowsTheTeamInChatAndTeamlist() throws Exception {
        Meetup meetup = Meetup.lobby();
        String menu = run(meetup, "join Alice", "join Bob", "join Carol", "Alice use 4", "Alice click 3", "Alice look");
        assertTrue(menu, menu.contains("[Alice] menu: Players to Invite\n[Alice] menu slot 0: SKULL_ITEM:3 \"Bob\""));
        // Clicking Bob's head sends the invite, which opens the Team Invite menu for Bob, where
        // slot 3 accepts.
        String out = run(meetup, "Alice click 0", "Bob look", "Bob click 3", "Alice: hi", "teamlist");
        assertTrue(out, out.contains("[Bob] Alice invited you to their team!") && out.contains("[Bob] menu: Team Invite"));
        assertTrue(out, out.contains("[Bob] You joined team 1!") && out.contains("[Alice] Bob joined your team!"));
        // Chat prefixes the sender's team number, so Carol, who has no team, sees [1]Alice.
        assertTrue(out, out.contains("[Carol] [1]Alice: hi") && out.contains("Team 1: Alice, Bob\n"));
    }

    @Test
    public void fullTeamsAndMissingInvitesAreRefusedDenyAndLeaveWork() throws Exception {
        Meetup meetup = Meetup.lobby();
        // Alice and Bob fill a team of 2 while Carol still holds Alice's earlier invite.
        run(meetup, "join Alice", "join Bob", "join Carol", "Alice: /team invite Bob", "Alice: /team invite Carol", "Bob: /team accept");
        String out = run(meetup, "Carol click 3", "Alice: /team invite Carol", "Alice: /team invite Nobody", "Carol: /team accept");
        // Carol's accept click meets a full team, and Alice can invite no one more.
        assertTrue(out, out.contains("[Carol] That team is full!") && out.contains("[Alice] Your team is full!"));
        assertTrue(out, out.contains("[Alice] You can't invite this player!") && out.contains("[Carol] You have no pending invite!"));
        // Slot 5 of the invite menu denies and tells both sides. Slot 5 of the team menu leaves,
        // so the later /team leave finds Bob with no team.
        out = run(meetup, "Carol: /team invite Alice", "Alice click 5", "Bob use 4", "Bob click 5", "Bob: /team leave", "teamlist");
        assertTrue(out, out.contains("[Alice] You denied Carol's invite.") && out.contains("[Carol] Alice denied your invite."));
        assertTrue(out, out.contains("[Bob] You left your team.") && out.contains("[Bob] You are not in a team!"));
        // Alice stays as team 1 on her own after Bob leaves.
        assertTrue(out, out.endsWith("Team 1: Alice\n"));
    }

}
