// Stand-in for the Bukkit API's command sender; the console may do everything.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	/**
	 * Always true, unlike Bukkit.
	 */
	default boolean hasPermission(String node) {
		return true;
	}
}
