// Stand-in for Bukkit's Server: worlds, players, the plug-in's commands and listeners, the
// scheduler, scoreboards, recipes and the MOTD. Built in: the commands stop and wb (WorldBorder).
// Log lines go to System.out, which standin.Console prints. Throughout the stand-in, public
// constructors and the members marked "Host" are there for the host (standin.Console), not Bukkit.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;
import com.wimbli.WorldBorder.Events.*;

public class Server {
	private final File folder;
	private final String version;
	private String motd = "A Minecraft Server";
	private final Map<String, World> worlds = new LinkedHashMap<>();
	/** Read from async tasks too, as a server's player lookup may be. */
	private final List<Player> players = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final Map<UUID, String> names = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, String> borders = new HashMap<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private JavaPlugin plugin;
	private String pluginName;
	private String fill;
	private boolean stopping, stopped;

	/** A server of that Minecraft version in the run folder, with the world "world". */
	public Server(File folder, String version) {
		this.folder = folder;
		this.version = version;
		System.out.println("Starting " + getVersion());
		createWorld(new WorldCreator("world"));
	}

	/** Host: registers the commands of plugin.yml, then makes and enables its main class. */
	public void load(ClassLoader loader, Map<?, ?> yml) {
		String name = String.valueOf(yml.get("name"));
		pluginName = name + " v" + yml.get("version");
		if (yml.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> command : ((Map<?, ?>) yml.get("commands")).entrySet()) {
				Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
				String label = String.valueOf(command.getKey());
				commands.put(label.toLowerCase(), new PluginCommand(label, usage == null ? "/<command>" : usage.toString()));
			}
		}
		System.out.println("Enabling " + pluginName);
		try {
			plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main")), true, loader).getConstructor().newInstance();
			plugin.init(name, new File(folder, "plugins/" + name));
			plugin.onEnable();
		} catch (Throwable e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			System.out.println("Error occurred while enabling " + pluginName + ": " + cause);
			cause.printStackTrace();
		}
	}

	public String getVersion() { return "Standin (MC: " + version + ")"; }

	public String getMotd() { return motd; }

	/** Host: what the MinecraftServer stand-ins set. */
	public void setMotd(String motd) { this.motd = motd; }

	public World getWorld(String name) { return worlds.get(name.toLowerCase()); }

	public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

	/** Loads the world; its folder in the run folder is made when missing. */
	public World createWorld(WorldCreator creator) {
		String name = creator.name();
		if (getWorld(name) == null) {
			File dir = new File(folder, name);
			System.out.println((dir.isDirectory() ? "Loading" : "Creating") + " world " + name);
			dir.mkdirs();
			worlds.put(name.toLowerCase(), new World(name));
		}
		return getWorld(name);
	}

	/** Refused for the main world and for a world with players in it. */
	public boolean unloadWorld(World world, boolean save) {
		for (Player player : players) {
			if (player.getWorld() == world) return false;
		}
		// The save argument is ignored here; Bukkit writes the world to disk first when it is
		// true.
		if (world == null || world == getWorlds().get(0) || !worlds.values().remove(world)) return false;
		System.out.println("Unloaded world " + world.getName());
		return true;
	}

	public File getWorldContainer() { return folder; }

	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public Player getPlayer(UUID uuid) {
		for (Player player : players) {
			if (player.getUniqueId().equals(uuid)) return player;
		}
		return null;
	}

	/** The online player, else one with the name last seen (null for a stranger). */
	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		Player player = getPlayer(uuid);
		if (player != null) return player;
		return new OfflinePlayer() {
			@Override
			public String getName() { return names.get(uuid); }

			@Override
			public UUID getUniqueId() { return uuid; }
		};
	}

	/** Host: the player joins at the main world's spawn with the main scoreboard. */
	public Player join(String name) {
		Player player = new Player(name, getWorlds().get(0).getSpawnLocation(), scoreboardManager.getMainScoreboard());
		players.add(player);
		names.put(player.getUniqueId(), name);
		System.out.println(name + " logged in");
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	/** Host, and a kick: PlayerQuitEvent, then the player is gone. */
	public void quit(Player player, String reason) {
		if (players.contains(player)) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(player);
			player.setOnline(false);
			System.out.println(player.getName() + " lost connection: " + reason);
		}
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

	public ConsoleCommandSender getConsoleSender() { return console; }

	public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }

	/** Host (tests): the recipes added. */
	public List<Recipe> getRecipes() { return new ArrayList<>(recipes); }

	/**
	 * Every online player gets the message here, and the count is all online players; Bukkit sends
	 * it only to holders of bukkit.broadcast.user and counts those.
	 */
	public int broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	/**
	 * The holder is ignored here, whereas Bukkit's inventory reports it as its holder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		if (size <= 0 || size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new Inventory(size, title);
	}

	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (label.matches("(?i)stop|wb")) {
			if (!sender.hasPermission("bukkit.command." + label.toLowerCase())) {
				sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command.");
			} else if (label.equalsIgnoreCase("stop")) {
				System.out.println("Stopping the server");
				// Only marks the stop here; settle() later disables the plug-in and cancels the
				// tasks, whereas Bukkit's stop shuts the server down itself.
				stopping = true;
			} else {
				worldBorder(sender, args);
			}
			return true;
		}
		PluginCommand command = getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, label, args)) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (Throwable e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			System.out.println("Unhandled exception executing command '" + line + "' in plugin " + pluginName + ": " + e);
			e.printStackTrace();
		}
		return true;
	}

	/** WorldBorder: "WORLD set RX RZ X Z", "WORLD fill", then "fill confirm" ends the fill 5 ticks later. */
	private void worldBorder(CommandSender sender, String[] args) {
		String world = args.length > 0 ? args[0] : "";
		if (args.length == 6 && args[1].equals("set")) {
			borders.put(world, "radius " + args[2] + "x" + args[3] + " around " + args[4] + ", " + args[5]);
			sender.sendMessage("[WorldBorder] Border of " + world + ": " + borders.get(world));
		} else if (args.length == 2 && args[1].equals("fill") && getWorld(world) != null) {
			fill = world;
			sender.sendMessage("[WorldBorder] Fill of " + world + " prepared; confirm with: wb fill confirm");
		} else if (String.join(" ", args).equals("fill confirm") && fill != null) {
			String name = fill;
			fill = null;
			sender.sendMessage("[WorldBorder] Filling " + name + " (" + borders.get(name) + ")");
			// No chunks are generated here; the fill only logs and fires
			// WorldBorderFillFinishedEvent 5 scheduler ticks later, where the WorldBorder plug-in
			// generates the chunks within the border first.
			scheduler.scheduleSyncDelayedTask(plugin, () -> {
				System.out.println("[WorldBorder] Fill of " + name + " finished");
				pluginManager.callEvent(new WorldBorderFillFinishedEvent(getWorld(name)));
			}, 5);
		} else {
			sender.sendMessage("[WorldBorder] Usage: wb WORLD set RX RZ X Z | wb WORLD fill | wb fill confirm");
		}
	}

	/** Host. */
	public void tick() {
		scheduler.tick();
		settle();
	}

	/** Host: waits for the asynchronous tasks; shuts down (disabling the plug-in) if stop was run. */
	public void settle() {
		scheduler.awaitAsync();
		if (stopping && !stopped) {
			stopped = true;
			if (plugin != null) {
				System.out.println("Disabling " + pluginName);
				try {
					plugin.onDisable();
				} catch (Throwable e) {
					System.out.println("Error occurred while disabling " + pluginName + ": " + e);
					e.printStackTrace();
				}
			}
			scheduler.cancelAllTasks();
			System.out.println("Server stopped");
		}
	}

	/** Host. */
	public boolean isStopped() { return stopped; }
}
