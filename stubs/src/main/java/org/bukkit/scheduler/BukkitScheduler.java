/* Stand-in for Bukkit's BukkitScheduler: tasks by id, run when the host advances ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private int lastId;
	private long currentTick;

	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long due;

		Task(JavaPlugin plugin, Runnable runnable, long due, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private int schedule(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(++lastId, new Task(plugin, runnable, currentTick + Math.max(1, delay), period));
		return lastId;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		return schedule(plugin, task, 1, -1);
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.values().removeIf(task -> task.plugin == plugin);
	}

	/** Host side: advances the server by that many ticks and runs each task when it is due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Integer id : new ArrayList<>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task == null || task.due > currentTick) {
					continue;
				}
				if (task.period < 0) {
					tasks.remove(id);
				} else {
					task.due += task.period;
				}
				// An exception from a task leaves tick() at once and skips the remaining tasks,
				// unlike Bukkit, which logs it and runs the others.
				task.runnable.run();
			}
		}
	}
}
