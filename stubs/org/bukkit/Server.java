// Stand-in for a Minecraft server, which is also its plugin manager; main() is the start.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final CommandSender console = System.out::println;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName(JavaPlugin.resource("plugin.yml").getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
		server.stop();
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ", 3);
		if (words[0].equals("op"))
			player(words[1]).op = true;
		else if (words[0].equals("perm"))
			player(words[1]).permissions.add(words[2]);
		else {
			CommandSender sender = line.startsWith("/") ? console : player(words[0]);
			String text = line.substring(sender == console ? 0 : words[0].length()).trim();
			if (text.startsWith("/")) {
				String[] args = text.substring(1).split(" ");
				((CommandExecutor) plugin).onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
				return;
			}
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
			// Every @EventHandler method of each listener gets every chat event, in registration
			// order; real Bukkit calls only methods whose parameter matches the event type and
			// orders them by priority.
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class))
						method.invoke(listener, event);
			if (!event.isCancelled())
				broadcastMessage("<" + words[0] + "> " + text);
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players.values())
			player.sendMessage(message);
	}

	public Server getPluginManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugin.getName().equals(name) ? plugin : null;
	}

	/**
	 * The plugin argument is ignored here, while real Bukkit registers the listener under that
	 * plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
