/*
 * Filters damage to players. Before the meetup starts, all entity-on-entity damage is cancelled;
 * after that, hits on players by adventure-mode players and hits on a teammate of the attacker are
 * cancelled. The fireless and nofall switches cancel fire, lava and fall damage to players.
 */
package Events;

import Infos.Manager;

import Teams.Team;
import Teams.TeamManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerPvp  implements Listener{
	
	/**
	 * Holds the last player seen as a damager; it is a field shared across events, not a local.
	 */
	Player p;
	
@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            p = (Player) event.getDamager();
        }
        if(!Manager.meetupIniziato) {
        	event.setCancelled(true);
        }
        if ((event.getDamager() instanceof Player) && p.getGameMode() == GameMode.ADVENTURE && p != null) {
        	if (event.getEntity() instanceof Player) {
        		event.setCancelled(true);
        	}
        }
        // Teammate check: the hit is cancelled when the target's UUID is in the attacker's team,
        // so two players on one team cannot hurt each other.
        if ((event.getDamager() instanceof Player)) {
        	Team team = TeamManager.getInstance().getTeam(((Player)event.getDamager()));
        	if(team.getPlayers().contains(event.getEntity().getUniqueId())) {
        		event.setCancelled(true);
        	}
        }
    }

@EventHandler
		public void onEntityDamageEvent(final EntityDamageEvent e) {
			if(!(e.getEntity() instanceof Player)) return;

			if(Manager.firelessEnabled && (e.getCause().equals(EntityDamageEvent.DamageCause.LAVA) || e.getCause().equals(EntityDamageEvent.DamageCause.FIRE) || e.getCause().equals(EntityDamageEvent.DamageCause.FIRE_TICK))) {
				e.setCancelled(true);
			}
			if(e.getCause().equals(EntityDamageEvent.DamageCause.FALL) && Manager.nofallEnabled) {
				e.setCancelled(true);
			}

		}
	
}
