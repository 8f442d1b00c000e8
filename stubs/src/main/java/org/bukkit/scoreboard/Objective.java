// Stand-in for Bukkit's Objective: scores of entries, shown in a display slot under a title.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	final Map<String, Integer> scores = new HashMap<>();

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = displayName = name;
	}

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public void setDisplaySlot(DisplaySlot slot) {
		board.slots.values().remove(this);
		if (slot != null) {
			board.slots.put(slot, this);
		}
	}

	public Score getScore(String entry) { return new Score(this, entry); }

	public void unregister() {
		// Unlike Bukkit, which throws IllegalStateException on any use of an unregistered
		// objective, this one still works afterwards.
		board.objectives.remove(name);
		board.slots.values().remove(this);
	}

	/** Host: the lines of a sidebar, highest score first, each entry between its team's prefix and suffix. */
	public List<String> getLines() {
		List<String> lines = new ArrayList<>(scores.keySet());
		lines.sort(Comparator.comparing((String entry) -> -scores.get(entry)).thenComparing(entry -> entry));
		for (int i = 0; i < lines.size(); i++) {
			for (Team team : board.teams.values()) {
				if (team.entries.contains(lines.get(i))) {
					lines.set(i, team.prefix + lines.get(i) + team.suffix);
				}
			}
		}
		return lines;
	}
}
