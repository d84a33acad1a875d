/*
 * Main Bukkit plugin class that keeps per-player drop and pickup toggles and answers whether a
 * player may drop or pick up items. On enable it loads the config, builds the data manager (which
 * reads saved toggles into the two maps through setDrop and setPickup), registers both listeners
 * and creates the shared cooldown list. The /inf command flips a player's toggle, and the player
 * listener asks canDrop and canPickup on every event. On disable the data manager writes the maps
 * back to disk.
 */
package me.ixnonex.InfiniteItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class InfiniteItems extends JavaPlugin {
	
	private final Logger log = Logger.getLogger("Minecraft");
	
	//listeners
	private final InfiniteItemsBlockListener blockListener = new InfiniteItemsBlockListener(this);
	private final InfiniteItemsPlayerListener playerListener = new InfiniteItemsPlayerListener(this);
	
	/**
	 * UUIDs of players who were recently sent the no-pickup message. The player listener adds to
	 * it and MessageCooldown removes from it. It stays null until onEnable assigns it.
	 */
	public static List<UUID> playerCooldowns;
	
	private InfiniteItemsConfig config;
	private InfiniteItemsData data;
	
	/**
	 * A player with no entry has never toggled, so canDrop and canPickup fall back to the nodrop
	 * and nopickup permissions for that player.
	 */
	private HashMap<UUID, Boolean> dropsEnabled = new HashMap<UUID, Boolean>();
	private HashMap<UUID, Boolean> pickupsEnabled = new HashMap<UUID, Boolean>();
	
	public void onEnable() {
		
		PluginManager pm = getServer().getPluginManager();
		
		//config
		this.config = new InfiniteItemsConfig(this);
		// The config getters return fields that are only set here, so this call must come before
		// anything reads them.
		this.config.loadConfig();
		
		// The data constructor immediately calls setDrop and setPickup. The field initializers
		// have already created both maps, so they exist by then.
		this.data = new InfiniteItemsData(this);
		
		Bukkit.getConsoleSender().sendMessage(InfiniteItemsConfig.getColoredMessage("&7["+"&r"+this.getName()+"&7]"+"&r"+" &aConfiguration initialized"));
		
		//register events
		regListeners(pm);
		
		playerCooldowns = new ArrayList<UUID>();
		
		logMsg("Enabled.");
	}
	
	public void regListeners(PluginManager pm) {
		
		pm.registerEvents(this.blockListener, this);
		
		pm.registerEvents(this.playerListener, this);
		
	}
	
	public InfiniteItemsConfig getPluginConfig() {
		
		return this.config;
		
	}
	
	public void onDisable()
	{
		
		//Save data
		data.savePlayerData();
		
		logMsg("Disabled.");
		
	}
	
	protected void logMsg(String msg)
	{
		
		PluginDescriptionFile pdf = this.getDescription();
		// Logs lines such as "InfiniteItems 1.0: Enabled.", built from the plugin description.
		this.log.info(pdf.getName() + ' ' + pdf.getVersion() + ": " + msg);
		
	}
	
	/**
	 * Returns false (so Bukkit shows the usage) for non-player senders, other commands, and a
	 * missing or unknown subcommand. Returns true once drop or pickup has been handled, even when
	 * permission is denied.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("inf")) { // If the player typed /inf, then do the following...
				if (args.length == 0) {
					return false;
				}
				if (args[0].equalsIgnoreCase("drop")) {

					if (player.hasPermission("infiniteitems.toggle.drops")) {
						
						// The first toggle for a player with no stored entry always stores false.
						// Later toggles invert whatever canDrop reports, which for a holder of the
						// toggle permission is the stored value.
						if (this.dropsEnabled.containsKey(player.getUniqueId())) {

							if (canDrop(player)) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " Dropping items DISABLED."));
								this.setDrop(player.getUniqueId(), false);
							
							} else {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " Dropping items ENABLED."));
								this.setDrop(player.getUniqueId(), true);
								
							}
							
						} else {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " Dropping items DISABLED."));
								this.setDrop(player.getUniqueId(), false);
								
						}
						
					} else {
						
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " You do not have permission to use /inf drop"));
						
					}
					return true;
					
				} else if (args[0].equalsIgnoreCase("pickup")) {

					if (player.hasPermission("infiniteitems.toggle.pickups")) {
						
						// The pickup toggle follows the same rule as drops: the first use stores
						// false, and later uses invert canPickup.
						if (this.pickupsEnabled.containsKey(player.getUniqueId())) {

							if (canPickup(player)) {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " Picking Up items DISABLED."));
								this.setPickup(player.getUniqueId(), false);
							
							} else {
								
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " Picking Up items ENABLED."));
								this.setPickup(player.getUniqueId(), true);
								
							}
							
						} else {
								
							player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " Picking Up items DISABLED."));
							this.setPickup(player.getUniqueId(), false);
								
						}
						
					} else {
						
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',getPluginConfig().getMessagePrefix()+ " You do not have permission to use /inf pickup"));
						
					}
					return true;
					
				}
				return false;
			}
			return false;
		} else {

			sender.sendMessage( "This command can only be run by a player!" );

		} return false;
		
	}
	
	/**
	 * Together the containsKey, replace and put branches amount to a plain put of the new value.
	 */
	public void setDrop(UUID p, Boolean allow) {
		
		if (dropsEnabled.containsKey(p)) {
			
			dropsEnabled.replace(p, allow);
			
		} else {
			
			dropsEnabled.put(p, allow);
			
		}
		
	}
	
	public void setPickup(UUID p, Boolean allow) {
		
		if (pickupsEnabled.containsKey(p)) {
			
			pickupsEnabled.replace(p, allow);
			
		} else {
			
			pickupsEnabled.put(p, allow);
			
		}
		
	}
	
	/**
	 * Order of precedence: a stored toggle counts only if the player has the toggle permission,
	 * then infiniteitems.nodrop denies, and otherwise the answer is true. Example: a player with
	 * both permissions and a stored true gets true.
	 */
	public boolean canDrop(Player p) {
		

		if (p.hasPermission("infiniteitems.toggle.drops") && this.dropsEnabled.containsKey(p.getUniqueId())) {
			
			return this.dropsEnabled.get(p.getUniqueId());
			
		} else if (p.hasPermission("infiniteitems.nodrop")) {
			
			return false;
			
		}
		
		return true;
	}
	
	public boolean canPickup(Player p) {
		

		if (p.hasPermission("infiniteitems.toggle.pickups") && this.pickupsEnabled.containsKey(p.getUniqueId())) {
			
			return this.pickupsEnabled.get(p.getUniqueId());
			
		} else if (p.hasPermission("infiniteitems.nopickup")) {
			
			return false;
			
		}
		
		return true;
	}
	
	/**
	 * Offline players always get true. Bukkit.getPlayer is reached only after the isOnline check.
	 */
	public boolean canDrop(UUID p) {
		

		if (Bukkit.getOfflinePlayer(p).isOnline()) {
			
			Player player = Bukkit.getPlayer(p);
			
			if (player.hasPermission("infiniteitems.toggle.drops") && this.dropsEnabled.containsKey(p)) {
				
				return this.dropsEnabled.get(p);
				
			} else if (player.hasPermission("infiniteitems.nodrop")) {
				
				return false;
				
			}
			
		}
		
		return true;
	}
	
	/**
	 * This follows the same rules as canPickup(Player), and offline UUIDs get true.
	 */
	public boolean canPickup(UUID p) {
		

		if (Bukkit.getOfflinePlayer(p).isOnline()) {
			
			Player player = Bukkit.getPlayer(p);
			
			if (player.hasPermission("infiniteitems.toggle.pickups") && this.pickupsEnabled.containsKey(p)) {
				
				return this.pickupsEnabled.get(p);
				
			} else if (player.hasPermission("infiniteitems.nopickup")) {
				
				return false;
				
			}
			
		}
		
		return true;
	}
	
	/**
	 * Returns the live map itself, which savePlayerData iterates when writing to disk.
	 */
	public HashMap<UUID, Boolean> getDropsEnabled() {
		
		return dropsEnabled;
		
	}
	
	public HashMap<UUID, Boolean> getPickupsEnabled() {
		
		return pickupsEnabled;
		
	}
	
	public InfiniteItemsData getPlayerDataManager() {
		
		return this.data;
		
	}

}
