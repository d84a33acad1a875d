// Stand-in for Bukkit's Item: a stack lying on the ground.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item {

	void remove();

	ItemStack getItemStack();

}
