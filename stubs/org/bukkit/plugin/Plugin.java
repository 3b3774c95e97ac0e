// Stand-in for the Bukkit API's plugin.
package org.bukkit.plugin;

/**
 * Only reloadConfig, unlike Bukkit.
 */
public interface Plugin {

	void reloadConfig();
}
