// Stand-in for Bukkit's EntityDamageEvent: damage to an entity; cancelled, none is taken.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		ENTITY_ATTACK, FALL, FIRE, FIRE_TICK, LAVA
	}

	private final Entity entity;
	private final DamageCause cause;
	/**
	 * Final here: Bukkit's setDamage is absent.
	 */
	private final double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() { return entity; }

	public DamageCause getCause() { return cause; }

	public double getDamage() { return damage; }
}
