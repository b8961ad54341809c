// Stand-in for the Bukkit API's Server: what a plug-in asks of the server that loaded it.
package org.bukkit;

import org.bukkit.craftbukkit.command.ColouredConsoleSender;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	ColouredConsoleSender getConsoleSender();
}
