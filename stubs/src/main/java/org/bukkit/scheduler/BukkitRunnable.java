// Stand-in for Bukkit's BukkitRunnable: runs once on a daemon thread, in ticks of 50 ms.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
				run();
			} catch (InterruptedException e) {
				return;
			}
		});
		thread.setDaemon(true);
		thread.start();
		return new BukkitTask() {};
	}

}
