// Stand-in for Bukkit's FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private final FileConfiguration config;

	FileConfigurationOptions(FileConfiguration config) {
		this.config = config;
	}

	/**
	 * Copies at once here, whereas Bukkit only sets a flag.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) {
		if (value) {
			FileConfiguration.copy(config.defaults, config.map);
		}
		return this;
	}

}
