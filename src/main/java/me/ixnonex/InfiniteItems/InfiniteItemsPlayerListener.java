/*
 * Enforces the per-player rules on item events. Drop and pickup events ask the plugin's canDrop
 * and canPickup. Consume and projectile-launch events reset a stack's amount for holders of
 * infiniteitems.regen. The no-pickup message is rate-limited through the shared playerCooldowns
 * list and a scheduled MessageCooldown.
 */
package me.ixnonex.InfiniteItems;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class InfiniteItemsPlayerListener implements Listener {
	
	private InfiniteItems plugin;
	
	public InfiniteItemsPlayerListener(InfiniteItems plugin) {
		
		this.plugin = plugin;
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		
		Player player = event.getPlayer();
		
		if (!plugin.canDrop(player)) {
			
			// The dropped entity is removed instead of cancelling the event. With
			// retrieve-dropped-items on, its stack is added back to the inventory.
			event.getItemDrop().remove();

			if (plugin.getPluginConfig().isRetrieveItems()) {
				
				// addItem returns a map of whatever did not fit, and that map is not used here.
				player.getInventory().addItem(event.getItemDrop().getItemStack());
				player.updateInventory();
				
			}
			
			if (plugin.getPluginConfig().getNoDropMessage() != null && !plugin.getPluginConfig().getNoDropMessage().isBlank()) {
				
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getPluginConfig().getMessagePrefix()+" "+plugin.getPluginConfig().getNoDropMessage()));
				
			}
			
		}
		
    }
	
	@EventHandler(ignoreCancelled = true)
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
		
		Player player = event.getPlayer();
		
		if (!plugin.canPickup(player)) {
			
			// Removes the item entity, drops a copy at the player's location, then cancels the
			// pickup.
			event.getItem().remove();
			player.getWorld().dropItem(player.getLocation(), event.getItem().getItemStack());
			
			// The message is sent only when it is configured and not blank, and the player is not
			// in the cooldown list. The UUID is then added and removed after messageCooldown
			// ticks, for example 60 ticks for a 3-second setting.
			if (plugin.getPluginConfig().getNoPickupMessage() != null && !plugin.getPluginConfig().getNoPickupMessage().isBlank() && !InfiniteItems.playerCooldowns.contains(player.getUniqueId())) {
				
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getPluginConfig().getMessagePrefix()+" "+plugin.getPluginConfig().getNoPickupMessage()));
				InfiniteItems.playerCooldowns.add(player.getUniqueId());
				new MessageCooldown(player.getUniqueId()).runTaskLaterAsynchronously(plugin, plugin.getPluginConfig().getMessageCooldown());
				
			}
			
			event.setCancelled(true);
			
		}
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onPlayerConsumeItem(PlayerItemConsumeEvent event) {

		Player player = event.getPlayer();

		if (player.hasPermission("infiniteitems.regen")) {

			ItemStack heldItem = player.getInventory().getItemInMainHand();
			// Sets the main-hand stack to getAmountSet, for example 6 when amount-to-set is 5.
			heldItem.setAmount(plugin.getPluginConfig().getAmountSet());
			
			player.updateInventory();

		}
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void onPlayerThrow(ProjectileLaunchEvent event) {
		
		if(event.getEntity().getShooter() instanceof Player) {
			
			Player player = (Player) event.getEntity().getShooter();
			
			// Fishing hooks are skipped, so a fishing rod's stack is never reset.
			if (event.getEntity().getType().equals(EntityType.FISHING_HOOK)) return;
			
			if (player.hasPermission("infiniteitems.regen")) {

				ItemStack heldItem = player.getInventory().getItemInMainHand();
				// A bow uses up an arrow, not the held bow.
				if (event.getEntity().getType().equals(EntityType.ARROW)) {
					int slot = player.getInventory().first(Material.ARROW);
					// If the inventory holds no arrow, nothing is changed.
					if (slot < 0) return;
					heldItem = player.getInventory().getItem(slot);
				}
				// For other projectiles, such as thrown items, the held main-hand stack is reset.
				heldItem.setAmount(plugin.getPluginConfig().getAmountSet());
				
				player.updateInventory();

			}
			
		}
		
	}

}
