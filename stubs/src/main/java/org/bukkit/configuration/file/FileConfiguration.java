// Stand-in for the Bukkit API's FileConfiguration: a YAML file read with dotted paths, over a default YAML file.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object values, defaults;

	/**
	 * Bukkit's FileConfiguration is abstract and has no such constructor; here the file and its
	 * defaults are read once, at construction, and either stream may be null.
	 */
	public FileConfiguration(InputStream values, InputStream defaults) throws IOException {
		this.values = read(values);
		this.defaults = read(defaults);
	}

	private static Object read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try (in) {
			return new Yaml().load(in);
		}
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	private Object get(String path, Object def) {
		Object value = find(values, path);
		if (value == null) {
			value = find(defaults, path);
		}
		return value == null ? def : value;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path, def);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path, String def) {
		Object value = get(path, def);
		return value == null ? null : value.toString();
	}

	public String getString(String path) {
		return getString(path, null);
	}
}
