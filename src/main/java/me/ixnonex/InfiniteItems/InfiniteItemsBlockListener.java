/*
 * Handles block placements that no earlier listener cancelled: for a player with the regen
 * permission, the main-hand stack's amount is set to the value from the plugin's config, and the
 * player's inventory is then refreshed.
 */
package me.ixnonex.InfiniteItems;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Refills the placed block stack for players with infiniteitems.regen.
 */
public class InfiniteItemsBlockListener implements Listener {
	
	private InfiniteItems plugin;
	
	public InfiniteItemsBlockListener(InfiniteItems plugin) {
		
		this.plugin = plugin;
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onBlockPlace(BlockPlaceEvent event) {

		Player player = event.getPlayer();

		if (player.hasPermission("infiniteitems.regen")) {

			ItemStack heldItem = player.getInventory().getItemInMainHand();
			// This sets the amount rather than adding to it. With the setting at 64, a stack of 10
			// becomes 64, and a stack above 64 drops to 64.
			heldItem.setAmount(plugin.getPluginConfig().getAmountSet());
			
			player.updateInventory();

		}
		
	}

}
