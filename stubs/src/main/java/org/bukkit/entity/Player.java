// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends CommandSender, ProjectileSource {

	boolean hasPermission(String name);

	UUID getUniqueId();

	PlayerInventory getInventory();

	void updateInventory();

	World getWorld();

	Location getLocation();

}
