// Stand-in for Bukkit's Server interface.
package org.bukkit;

import java.io.File;

import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	File getWorldContainer();

}
