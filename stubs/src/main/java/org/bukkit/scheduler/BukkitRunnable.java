// Stand-in for Bukkit's BukkitRunnable: a task that knows its id and can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.*;
import org.bukkit.plugin.java.*;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	/**
	 * The plugin is ignored; Bukkit refuses one that is disabled.
	 */
	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) { return start(delay, Math.max(1, period)); }

	public BukkitTask runTaskLater(JavaPlugin plugin, long delay) { return start(delay, 0); }

	private synchronized BukkitTask start(long delay, long period) {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.id);
		return task = Bukkit.getScheduler().schedule(this, delay, period);
	}

	public synchronized int getTaskId() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		return task.id;
	}

	public void cancel() { Bukkit.getScheduler().cancelTask(getTaskId()); }
}
