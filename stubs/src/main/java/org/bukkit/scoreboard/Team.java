// Stand-in for Bukkit's scoreboard Team: entries with a prefix and a suffix; an entry is on
// one team of a scoreboard at a time.
package org.bukkit.scoreboard;

import java.util.*;

import org.bukkit.*;

public class Team {
	private final Scoreboard board;
	final Set<String> entries = new HashSet<>();
	String prefix = "";
	String suffix = "";

	Team(Scoreboard board) { this.board = board; }

	public void addEntry(String entry) {
		board.teams.values().forEach(team -> team.entries.remove(entry));
		entries.add(entry);
	}

	public void addPlayer(OfflinePlayer player) { addEntry(player.getName()); }

	public void setPrefix(String prefix) { this.prefix = prefix; }

	public void setSuffix(String suffix) { this.suffix = suffix; }
}
