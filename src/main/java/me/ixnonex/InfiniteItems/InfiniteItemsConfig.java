/*
 * Wraps the plugin's config.yml. The constructor copies in the defaults and saves the file, then
 * loadConfig reads each setting once into fields that the getters return.
 */
package me.ixnonex.InfiniteItems;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class InfiniteItemsConfig {
	
	private InfiniteItems plugin; //reference to main class
	private FileConfiguration config = null;
	
	private int amountSet;
	private List<Material> otherConsumables;
	private boolean retrieveItems;
	
	private String messagePrefix;
	private int messageCooldown;
	
	private String noPickupMessage;
	private String noDropMessage;
	
	public InfiniteItemsConfig(InfiniteItems plugin) {
		
		this.plugin = plugin;
		this.config = this.plugin.getConfig();
		this.plugin.getConfig().options().copyDefaults(true);
		this.plugin.saveConfig();
		
		// Starts empty, and nothing in this class adds to it.
		this.otherConsumables = new ArrayList<Material>();
		
	}
	
	public void loadConfig() {
		
		// One is added to the configured value, so an amount-to-set of 5 gives 6.
		amountSet = config.getInt("amount-to-set") + 1;
		// Only the text "true", in any case, gives true. A missing key gives null, which valueOf
		// turns into false.
		retrieveItems = Boolean.valueOf(config.getString("retrieve-dropped-items"));
		messagePrefix = config.getString("message-prefix");
		// Converts seconds to server ticks at 20 per second, so 3 becomes 60. The result is used
		// as a scheduler delay.
		messageCooldown = config.getInt("message-cooldown") * 20;
		
		noDropMessage = config.getString("messages.no-drop-message");
		noPickupMessage = config.getString("messages.no-pickup-message");
		
	}
	
	public int getAmountSet() {
		
		return amountSet;
		
	}
	
	public List<Material> getOtherConsumables() {
		
		return otherConsumables;
		
	}
	
	public static String getColoredMessage(String message) {

		return ChatColor.translateAlternateColorCodes('&', message);
		
	}

	public boolean isRetrieveItems() {
		return retrieveItems;
	}

	public String getNoPickupMessage() {
		return noPickupMessage;
	}

	public String getNoDropMessage() {
		return noDropMessage;
	}

	public String getMessagePrefix() {
		return messagePrefix;
	}

	public int getMessageCooldown() {
		return messageCooldown;
	}

}
