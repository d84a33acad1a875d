// Stand-in for Bukkit's FileConfiguration: nested maps read and written by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {

	Map<String, Object> map = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();

	public abstract void save(File file) throws IOException;

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults.map;
	}

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions(this);
	}

	static void copy(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (value instanceof Map && to.get(key) instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			} else {
				to.putIfAbsent(key, value);
			}
		});
	}

	/**
	 * Reads only the loaded map. Bukkit falls back to the values given to setDefaults, but here
	 * defaults show up only after copyDefaults(true).
	 */
	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public void set(String path, Object value) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? deep -> ((Map<String, Object>) value).keySet() : null;
	}

}
