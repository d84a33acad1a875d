// Stand-in for Bukkit's Material: a few item types.
package org.bukkit;

public enum Material {
	APPLE, ARROW, BOW, BREAD, COOKED_BEEF, DIRT, EGG, ENDER_PEARL, FISHING_ROD, SNOWBALL, STONE
}
