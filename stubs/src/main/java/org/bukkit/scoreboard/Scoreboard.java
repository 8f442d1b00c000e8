// Stand-in for Bukkit's Scoreboard: objectives by name and display slot, and teams by name.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<>();
	final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);
	final Map<String, Team> teams = new LinkedHashMap<>();

	Scoreboard() {}

	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		// The criteria are ignored; on Bukkit they decide which scores the server keeps itself.
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) { return objectives.get(name); }

	public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Team team = new Team(this);
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) { return teams.get(name); }
}
