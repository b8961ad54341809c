// Stand-in for the Bukkit API's PluginDescriptionFile: the name and version from a plug-in's plugin.yml.
package org.bukkit.plugin;

public class PluginDescriptionFile {
	private final String name, version;

	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() { return name; }
	public String getVersion() { return version; }
}
