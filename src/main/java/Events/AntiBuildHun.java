/*
 * Keeps the lobby world static: it cancels player interactions and block breaking in the world
 * named by LobbySettings.LobbyWorldName, and cancels fall damage to players who are in it.
 */
package Events;

import Main.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class AntiBuildHun implements Listener {

	
	@EventHandler
	public void onPlayerPlaceBlock(PlayerInteractEvent event) {
		// The lobby world is looked up from config on every event and compared by reference. Any
		// interact action in that world is cancelled, not only block placing.
		if (event.getPlayer().getLocation().getWorld() == Bukkit
				.getWorld(FFA.getInstance().getConfig()
						.getString("LobbySettings.LobbyWorldName"))) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent event) {
		if (event.getPlayer().getLocation().getWorld() == Bukkit
				.getWorld(FFA.getInstance().getConfig()
						.getString("LobbySettings.LobbyWorldName"))) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
    public void onPlayerFall(EntityDamageEvent e) {
        // Only players are covered, so other entities keep their fall damage everywhere.
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getEntity();
        if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
        	if (player.getWorld().equals(Bukkit.getWorld(FFA.getInstance().getConfig().getString("LobbySettings.LobbyWorldName")))) {
        		  e.setCancelled(true);
        	}
        }
    }

}
