/*
 * Scheduled task that takes one player's UUID out of the shared cooldown list when it runs, which
 * lets the no-pickup message be sent to that player again.
 */
package me.ixnonex.InfiniteItems;

import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

public class MessageCooldown extends BukkitRunnable {
	
	private UUID player;
	
	public MessageCooldown(UUID player) {
		
		this.player = player;
		
	}

	@Override
	public void run() {

		if (InfiniteItems.playerCooldowns.contains(player)) {
			
			InfiniteItems.playerCooldowns.remove(player);
			
		}
		
	}

}
