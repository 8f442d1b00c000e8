/*
 * Reacts when the WorldBorder plugin finishes filling a world; only uhc_world is acted on.
 */
package Events;

import Main.FFA;
import Main.GameManager;

import com.wimbli.WorldBorder.Events.WorldBorderFillFinishedEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class WorldBorderFillListener implements Listener {
	
	public WorldBorderFillListener() {}

	@EventHandler
	public void onWorldBorder(WorldBorderFillFinishedEvent e) {
		if(e.getWorld().equals(Bukkit.getWorld("uhc_world"))) {
			// Clears the generating flag on every finished fill of uhc_world.
			GameManager.getGameManager().setMapGenerating(false);
		}
		// After the first fill of uhc_world, stop the server and mark the map as chunked in the config
		if(e.getWorld().equals(Bukkit.getWorld("uhc_world")) && !(FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked"))) {
			// Runs 40 ticks (two seconds) later. The flag is set and saved in the same task, after
			// stop is dispatched, so later fills of uhc_world clear the generating flag without
			// stopping the server.
			new BukkitRunnable() {
				public void run() {
						Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "stop");
						FFA.getInstance().getConfig().set("Meetup Ready.Chunked", true);
						FFA.getInstance().saveConfig();

				}
			}.runTaskLater(FFA.getInstance(), 40L);
		}
			
	}
	
}
