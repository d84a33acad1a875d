// Stand-in for Bukkit's EntityType: the projectiles a player launches.
package org.bukkit.entity;

public enum EntityType {
	ARROW, EGG, ENDER_PEARL, FISHING_HOOK, SNOWBALL
}
