/*
 * Makes sure every player who joins has an entry in PlayerManager's UHCPlayer map, keyed by UUID.
 */
package Events;

import Teams.PlayerManager;
import Teams.UHCPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoining implements Listener {

	/**
	 * Each player gets a UHCPlayer on the first join; one who rejoins keeps theirs.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// A new UHCPlayer is built on every join, but putIfAbsent only stores it when the UUID had
		// no entry, so alive state and kills carry over a rejoin.
		PlayerManager.getPlayerManager().getUHCPlayers().putIfAbsent(e.getPlayer().getUniqueId(), new UHCPlayer());
	}

}
