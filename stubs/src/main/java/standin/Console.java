// The stand-in host's console: starts the stand-in server with the plug-in in a run folder and runs
// lines. Time passes only by "tick N". The lines (NAME an online player):
//   join NAME, quit NAME, op NAME, perm NAME NODE, NAME: /command args, NAME: chat text,
//   NAME use SLOT (right-click with that hotbar slot), NAME click SLOT (in the open menu, else the own
//   inventory; unless cancelled, the item is taken), NAME drop SLOT, NAME give MATERIAL,
//   NAME hit OTHER / NAME hurt CAUSE (5 damage; death at 0 health), NAME hunger, NAME break (the
//   block below), NAME die [KILLER] (then respawn), NAME look, tick N, motd; any other line is a
//   console command. A line that cannot run prints "Bad line: ...".
// Output, colour codes left out: "[NAME] text" for each message a player receives; plain lines for
// the console's messages and the server's log (all that goes to System.out). look prints
// "[NAME] location: WORLD X Y Z", then "game mode: M", "health: H, food: F", "effect: TYPE LEVEL for
// T ticks", "slot N: ITEM", "helmet: ITEM" (and the other armour), "menu: TITLE", "menu slot N:
// ITEM", "sidebar: TITLE", "sidebar line: TEXT" (highest score first), each after "[NAME] ";
// ITEM is MATERIAL[ xAMOUNT][:DATA][ "DISPLAY NAME"].
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.stream.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.*;

public class Console {
	private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};
	/** System.out before any console took it. */
	private static PrintStream original;

	private final Server server;
	private final Sink sink;

	/**
	 * Starts a server in the folder (version: system property standin.version, default 1.8) with the
	 * plug-in of the plugin.yml on the class path, its classes loaded anew by a class loader that
	 * looks in the plug-in's location first. System.out prints to out until the server stops.
	 */
	public Console(File runFolder, PrintStream out) {
		if (!(System.out instanceof Sink)) {
			original = System.out;
		}
		System.setOut(sink = new Sink(out));
		runFolder.mkdirs();
		Bukkit.setServer(server = new Server(runFolder, System.getProperty("standin.version", "1.8")));
		URL yml = Console.class.getClassLoader().getResource("plugin.yml");
		try (InputStream in = yml.openStream()) {
			String url = yml.toString();
			URL root = new URL(url.startsWith("jar:") ? url.substring(4, url.indexOf("!/")) : url.substring(0, url.length() - 10));
			server.load(new ChildFirst(root, Console.class.getClassLoader()), (Map<?, ?>) new Yaml().load(in));
		} catch (IOException | RuntimeException e) {
			System.out.println("Could not load the plug-in of " + yml + ": " + e);
		}
		server.settle();
		System.out.println("Done");
		release();
	}

	/** Runs one line; false once the server has stopped. */
	public boolean line(String line) {
		if (server.isStopped()) return false;
		try {
			run(line.trim(), line.trim().split(" +"));
		} catch (RuntimeException e) {
			System.out.println("Bad line: " + line + " (" + e + ")");
		}
		server.settle();
		release();
		return !server.isStopped();
	}

	private void release() {
		if (server.isStopped() && System.out == sink) {
			System.setOut(original);
		}
	}

	private void run(String line, String[] words) {
		String arg = words.length > 1 ? words[1] : "";
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			if (server.getPlayer(arg) != null) throw new IllegalArgumentException(arg + " is online already");
			server.join(arg);
		} else if (words[0].equals("tick")) {
			for (int n = Integer.parseInt(arg); n > 0 && !server.isStopped(); n--) {
				server.tick();
			}
		} else if (line.equals("motd")) {
			System.out.println(server.getMotd());
		} else if (words[0].equals("quit")) {
			server.quit(online(arg), "Disconnected");
		} else if (words[0].equals("op")) {
			online(arg).setOp(true);
		} else if (words[0].equals("perm")) {
			online(arg).grantPermission(words[2]);
		} else if (words[0].endsWith(":")) {
			Player player = online(words[0].substring(0, words[0].length() - 1));
			String text = line.substring(words[0].length()).trim();
			if (text.startsWith("/")) {
				server.dispatchCommand(player, text.substring(1));
			} else {
				// Fired on the calling thread; Bukkit fires player chat asynchronously, off the
				// main thread.
				AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(player, text));
				if (!chat.isCancelled()) {
					// A server formats with the player's display name, not with getName as here.
					server.broadcastMessage(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
				}
			}
		} else if (arg.matches("use|click|drop|give|hit|hurt|hunger|break|die|look") && server.getPlayer(words[0]) != null) {
			act(server.getPlayer(words[0]), arg, words.length > 2 ? words[2] : null);
		} else {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private Player online(String name) {
		Player player = server.getPlayer(name);
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	private void act(Player player, String verb, String arg) {
		PlayerInventory inventory = player.getInventory();
		Inventory menu = player.getOpenMenu() == null ? inventory : player.getOpenMenu();
		if (verb.equals("use")) {
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItem(Integer.parseInt(arg))));
		} else if (verb.equals("click")) {
			int slot = Integer.parseInt(arg);
			if (menu.getItem(slot) != null && !call(new InventoryClickEvent(player, menu, slot)).isCancelled()) {
				// The item is simply removed, whereas a server moves a clicked item to the cursor.
				menu.setItem(slot, null);
			}
		} else if (verb.equals("drop")) {
			ItemStack item = inventory.getItem(Integer.parseInt(arg));
			if (item != null && !call(new PlayerDropItemEvent(player, new Item(item, player.getLocation()))).isCancelled()) {
				// Unlike a server, the Item in the event is never spawned into the world.
				inventory.setItem(Integer.parseInt(arg), null);
			}
		} else if (verb.equals("give")) {
			inventory.addItem(new ItemStack(Material.valueOf(arg.toUpperCase())));
		} else if (verb.equals("hit")) {
			Player victim = online(arg);
			damage(victim, call(new EntityDamageByEntityEvent(player, victim, DamageCause.ENTITY_ATTACK, 5)), player);
		} else if (verb.equals("hurt")) {
			damage(player, call(new EntityDamageEvent(player, DamageCause.valueOf(arg.toUpperCase()), 5)), null);
		} else if (verb.equals("hunger")) {
			FoodLevelChangeEvent hunger = call(new FoodLevelChangeEvent(player, Math.max(0, player.getFoodLevel() - 1)));
			if (!hunger.isCancelled()) {
				player.setFoodLevel(hunger.getFoodLevel());
			}
		} else if (verb.equals("break")) {
			Block block = player.getLocation().add(0, -1, 0).getBlock();
			if (!call(new BlockBreakEvent(block, player)).isCancelled()) {
				block.setType(Material.AIR);
			}
		} else if (verb.equals("die")) {
			die(player, arg == null ? null : online(arg));
		} else {
			look(player, "[" + player.getName() + "] ");
		}
	}

	private void damage(Player victim, EntityDamageEvent event, Player killer) {
		if (!event.isCancelled()) {
			victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
			if (victim.getHealth() == 0) {
				die(victim, killer);
			}
		}
	}

	/** Death: the drops are the inventory and armour, which are then emptied; then the respawn. */
	private void die(Player player, Player killer) {
		player.setKiller(killer);
		PlayerInventory inventory = player.getInventory();
		List<ItemStack> drops = new ArrayList<>();
		Stream.of(inventory.getContents(), inventory.getArmorContents()).flatMap(Arrays::stream).filter(Objects::nonNull).forEach(drops::add);
		String message = player.getName() + (killer == null ? " died" : " was slain by " + killer.getName());
		// The drops list is never spawned; a server drops those items where the player died.
		PlayerDeathEvent death = call(new PlayerDeathEvent(player, drops, message));
		if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) {
			server.broadcastMessage(death.getDeathMessage());
		}
		inventory.clear();
		inventory.setHelmet(null);
		inventory.setChestplate(null);
		inventory.setLeggings(null);
		inventory.setBoots(null);
		player.closeInventory();
		// Respawn follows at once; a client first shows the death screen and waits for the player.
		if (player.isOnline()) {
			PlayerRespawnEvent respawn = call(new PlayerRespawnEvent(player, server.getWorld("world").getSpawnLocation()));
			if (player.isOnline()) {
				player.respawn(respawn.getRespawnLocation());
			}
		}
	}

	private static void look(Player player, String name) {
		System.out.println(name + "location: " + player.getLocation());
		System.out.println(name + "game mode: " + player.getGameMode());
		System.out.println(name + "health: " + player.getHealth() + ", food: " + player.getFoodLevel());
		for (PotionEffect effect : player.getActivePotionEffects()) {
			System.out.println(name + "effect: " + effect);
		}
		slots(name + "slot ", player.getInventory());
		ItemStack[] armour = player.getInventory().getArmorContents();
		for (int i = 3; i >= 0; i--) {
			if (armour[i] != null) {
				System.out.println(name + ARMOUR[i] + ": " + armour[i]);
			}
		}
		if (player.getOpenMenu() != null) {
			System.out.println(name + "menu: " + player.getOpenMenu().getTitle());
			slots(name + "menu slot ", player.getOpenMenu());
		}
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			System.out.println(name + "sidebar: " + sidebar.getDisplayName());
			for (String text : sidebar.getLines()) {
				System.out.println(name + "sidebar line: " + text);
			}
		}
	}

	private static void slots(String prefix, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				System.out.println(prefix + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	/** Runs the lines of standard input, each echoed as "> line", in the run folder args[0] (default "."). */
	public static void main(String[] args) throws IOException {
		Console console = new Console(new File(args.length > 0 ? args[0] : "."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		boolean running = !console.server.isStopped();
		for (String line; running && (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			running = console.line(line);
		}
		if (running) {
			console.line("stop");
		}
		System.exit(0);
	}

	/** Prints each line of the text given to print or println without colour codes. */
	private static final class Sink extends PrintStream {
		private final PrintStream target;

		Sink(PrintStream target) {
			super(target, true);
			this.target = target;
		}

		@Override
		public void print(String text) {
			for (String line : String.valueOf(text).split("\r?\n")) {
				target.println(ChatColor.stripColor(line));
			}
		}

		@Override
		public void println(String text) { print(text); }

		@Override
		public void println(Object value) { print(String.valueOf(value)); }
	}

	/** Loads the plug-in's own classes anew, everything else from the parent. */
	private static final class ChildFirst extends URLClassLoader {
		ChildFirst(URL root, ClassLoader parent) { super(new URL[] {root}, parent); }

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> type = findLoadedClass(name);
				if (type == null) {
					try {
						type = findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
				if (resolve) {
					resolveClass(type);
				}
				return type;
			}
		}
	}
}
