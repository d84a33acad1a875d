// Stand-in for Bukkit's BukkitRunnable: runs on a daemon thread, in ticks of 50 ms.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
				while (true) {
					run();
					Thread.sleep(period * 50);
				}
			} catch (InterruptedException e) {
				return;
			}
		});
		thread.setDaemon(true);
		thread.start();
		return new BukkitTask() {};
	}

}
