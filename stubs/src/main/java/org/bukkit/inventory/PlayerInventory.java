// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface PlayerInventory {

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack getItemInMainHand();

	int first(Material material);

	ItemStack getItem(int index);

}
