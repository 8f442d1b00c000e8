// Stand-in for Bukkit's BukkitScheduler: time passes only by tick(); the tasks due
// run in the order they were scheduled, a task's exception is logged. Asynchronous tasks run on
// threads of their own.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private final List<Thread> threads = new ArrayList<>();
	private int lastId;
	private long tick;

	/** The first run after delay ticks (0 is the next tick), then every period ticks; period 0 runs once. */
	synchronized BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(++lastId, runnable, tick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/**
	 * Here and in runTaskAsynchronously the plugin is ignored, whereas Bukkit refuses tasks from a
	 * disabled plugin.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) { return schedule(runnable, delay, 0).id; }

	public synchronized BukkitTask runTaskAsynchronously(JavaPlugin plugin, Runnable runnable) {
		BukkitTask task = new BukkitTask(++lastId, runnable, tick, 0);
		Thread thread = new Thread(() -> run(task), "Async task #" + task.id);
		threads.add(thread);
		thread.start();
		return task;
	}

	public synchronized void cancelTask(int id) {
		for (BukkitTask task : tasks) {
			if (task.id == id) {
				task.cancel();
			}
		}
	}

	/** Host. */
	public synchronized void cancelAllTasks() {
		tasks.forEach(BukkitTask::cancel);
		tasks.clear();
	}

	/** Host: one tick passes. */
	public void tick() {
		List<BukkitTask> due = new ArrayList<>();
		synchronized (this) {
			tick++;
			for (BukkitTask task : tasks) {
				if (task.next == tick) {
					due.add(task);
				}
			}
		}
		for (BukkitTask task : due) {
			if (!task.cancelled) {
				task.next += task.period;
				task.cancelled = task.period == 0;
				run(task);
			}
		}
		synchronized (this) {
			tasks.removeIf(task -> task.cancelled);
		}
	}

	/** Host: waits for the asynchronous tasks started so far, and those they start. */
	public void awaitAsync() {
		while (true) {
			Thread thread;
			synchronized (this) {
				if (threads.isEmpty()) return;
				thread = threads.remove(0);
			}
			try {
				thread.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static void run(BukkitTask task) {
		try {
			task.runnable.run();
		} catch (Throwable e) {
			System.out.println("Task #" + task.id + " generated an exception: " + e);
			e.printStackTrace();
		}
	}
}
