// Stand-in for Bukkit's BukkitTask: a scheduled task with its id, its next tick and period.
package org.bukkit.scheduler;

/**
 * Bukkit's isSync, isCancelled and getOwner are absent.
 */
public class BukkitTask {
	final int id;
	final Runnable runnable;
	final long period;
	long next;
	volatile boolean cancelled;

	BukkitTask(int id, Runnable runnable, long next, long period) {
		this.id = id;
		this.runnable = runnable;
		this.next = next;
		this.period = period;
	}

	public int getTaskId() { return id; }

	public void cancel() { cancelled = true; }
}
