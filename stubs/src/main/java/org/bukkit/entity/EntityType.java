// Stand-in for Bukkit's EntityType: the projectiles a player launches.
package org.bukkit.entity;

public enum EntityType {
	EGG, ENDER_PEARL, FISHING_HOOK, SNOWBALL
}
