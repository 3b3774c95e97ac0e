// Stand-in for the Bukkit API's static entry point: each call is handed on to the running Server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {

	public static Server server;

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	/**
	 * Gives the Server itself, unlike Bukkit's PluginManager.
	 */
	public static Server getPluginManager() {
		return server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
