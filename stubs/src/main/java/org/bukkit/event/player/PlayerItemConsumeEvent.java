// Stand-in for Bukkit's PlayerItemConsumeEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerItemConsumeEvent extends Event {

	private final Player player;

	/**
	 * Unlike Bukkit's constructor, this one takes no consumed item.
	 */
	public PlayerItemConsumeEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

}
