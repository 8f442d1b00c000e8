// Stand-in for Bukkit's Player: a player with the offline-mode UUID of the name, health,
// food, game mode, inventory, open menu, scoreboard, permissions (an operator has all) and potion
// effects; what a player receives prints as "[NAME] text".
package org.bukkit.entity;

import java.nio.charset.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.bukkit.scoreboard.*;

public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Inventory openMenu;
	private Scoreboard scoreboard;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private float saturation = 5;
	private int fireTicks;
	private boolean op;
	private boolean online = true;
	private Player killer;

	public Player(String name, Location location, Scoreboard scoreboard) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
		this.name = name;
		this.scoreboard = scoreboard;
	}

	@Override
	public String getName() { return name; }

	/** Prints each line as "[NAME] line" while the player is online. */
	@Override
	public void sendMessage(String message) {
		for (String line : String.valueOf(message).split("\n")) {
			if (online) {
				System.out.println("[" + name + "] " + line);
			}
		}
	}

	@Override
	public boolean hasPermission(String node) { return op || permissions.contains(node); }

	public void setOp(boolean op) { this.op = op; }

	/** Host. */
	public void grantPermission(String node) { permissions.add(node); }

	public boolean isOnline() { return online; }

	/** Host. */
	public void setOnline(boolean online) { this.online = online; }

	/**
	 * No cancellable PlayerKickEvent fires here first, unlike Bukkit.
	 */
	public void kickPlayer(String reason) { Bukkit.getServer().quit(this, reason); }

	public double getHealth() { return health; }

	/**
	 * Unchecked here; Bukkit throws outside 0 to the maximum health.
	 */
	public void setHealth(double health) { this.health = health; }

	public int getFoodLevel() { return foodLevel; }

	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

	public void setSaturation(float saturation) { this.saturation = saturation; }

	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

	public GameMode getGameMode() { return gameMode; }

	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

	public PlayerInventory getInventory() { return inventory; }

	public void openInventory(Inventory menu) { openMenu = menu; }

	public void closeInventory() { openMenu = null; }

	/** Host: the menu open, or null. */
	public Inventory getOpenMenu() { return openMenu; }

	public Scoreboard getScoreboard() { return scoreboard; }

	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

	public Player getKiller() { return killer; }

	/** Host: who killed the player last, or null. */
	public void setKiller(Player killer) { this.killer = killer; }

	/** Host: back to life at the location with full health and food, no fire and no effects. */
	public void respawn(Location location) {
		teleport(location);
		health = 20;
		foodLevel = 20;
		saturation = 5;
		fireTicks = 0;
		effects.clear();
	}

	@Override
	public boolean equals(Object other) { return other instanceof Player && ((Player) other).getUniqueId().equals(getUniqueId()); }

	@Override
	public int hashCode() { return getUniqueId().hashCode(); }
}
