/*
 * Freezes food level while the meetup has not started, and leaves it alone once
 * Manager.meetupIniziato is true.
 */
package Events;

import Infos.Manager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class PlayerHunger implements Listener {

	/**
	 * No food is lost in the lobby, before the meetup starts.
	 */
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent event) {
		// Cancelling stops every food level change, so eating in the lobby does not raise food
		// either.
		if (!Manager.meetupIniziato) {
			event.setCancelled(true);
		}
	}

}
