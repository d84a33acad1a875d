/*
 * Stores the per-player drop and pickup toggles in playerData.yml inside the plugin's data folder.
 * The constructor copies the bundled file, loads it and pushes each stored entry into the plugin's
 * maps. savePlayerData, called from onDisable, writes the maps back.
 */
package me.ixnonex.InfiniteItems;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class InfiniteItemsData {
	
	private FileConfiguration playersConfig = null;
	private File playersFile = null;
	
	private InfiniteItems plugin;
	
	public InfiniteItemsData(InfiniteItems plugin) {
		
		this.plugin = plugin;
		this.playersFile = new File(plugin.getDataFolder(), "playerData.yml");
		
		// With replace set to false, an existing playerData.yml is left as it is.
		plugin.saveResource("playerData.yml", false);
	 
		playersConfig= YamlConfiguration.loadConfiguration(playersFile);
		
		loadPlayerData();
		
	}

	public void loadPlayerData() {

		if (playersConfig.contains("drops")) {
			
			ConfigurationSection drop = playersConfig.getConfigurationSection("drops");
			
			// An empty section only logs a warning and leaves the maps untouched.
			if (drop.getKeys(false) == null || drop.getKeys(false).isEmpty()) {
				
				plugin.getLogger().log(Level.WARNING, "Drop Keys are empty");
				
			} else {
				
				for (String id : drop.getKeys(false)) {

					// Each key must be a UUID string, and UUID.fromString throws on a malformed
					// key, which stops the rest of the load. A value that is not a boolean reads
					// as false.
					plugin.setDrop(UUID.fromString(id), playersConfig.getBoolean("drops."+id));
					
				}
				
			}
			
		} else {
			
			plugin.getLogger().log(Level.WARNING, "Can't find drop config section");
			
		}
		
		if (playersConfig.contains("pickups")) {
			
			ConfigurationSection pickup = playersConfig.getConfigurationSection("pickups");
			
			if (pickup.getKeys(false) == null || pickup.getKeys(false).isEmpty()) {
				
				plugin.getLogger().log(Level.WARNING, "Pickup Keys are empty");
				
			} else {
				
				for (String id : pickup.getKeys(false)) {

					plugin.setPickup(UUID.fromString(id), playersConfig.getBoolean("pickups."+id));
					
				}
				
			}
			
		} else {
			
			plugin.getLogger().log(Level.WARNING, "Can't find pickup config section");
			
		}
		
	}
	/**
	 * Only sets or overwrites keys, so entries loaded from the file but missing from the maps stay
	 * in it. A failed write is logged and not rethrown.
	 */
	public void savePlayerData() {
		
		for (UUID id : plugin.getPickupsEnabled().keySet()) {
			
			playersConfig.set("pickups."+id.toString(), plugin.getPickupsEnabled().get(id));
			
		}
		
		for (UUID id : plugin.getDropsEnabled().keySet()) {
			
			playersConfig.set("drops."+id.toString(), plugin.getDropsEnabled().get(id));
			
		}
		
		try {
			
			playersConfig.save(playersFile);
			
		} catch (IOException e) {
			
			plugin.getLogger().log(Level.SEVERE, "Could not save config to " + playersFile, e);
			
		}
		
	}

}
