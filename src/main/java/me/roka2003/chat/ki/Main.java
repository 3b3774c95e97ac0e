/*
 * A Bukkit plugin that lets players with permission turn chat off and on, clear it, broadcast a
 * prefixed message and reload the config. The on/off state is stored under the config key
 * chat.status and saved to disk. The chat listener reads that key on every message, so a toggle
 * takes effect at once and survives a restart.
 */
package me.roka2003.chat.ki;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener {

	// true while chat is disabled for regular players
	public static boolean chatDisabled = false;

	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§6[§bChat§6] §aPlugin betöltött!");
		Bukkit.getPluginManager().registerEvents(this, this);

		// The file is written only when it is absent, with chat.status defaulting to false, which
		// means chat is enabled.
		File config = new File(getDataFolder() + File.separator + "config.yml");
		if(!config.exists()){
			getConfig().addDefault("chat.status", false);
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}

	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage("§6[§bChat§6] §cPlugin kikapcsolva.");
		saveDefaultConfig();
	}

	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String args[]) {
		// Any command other than chat gets the no-permission text, and returning true stops Bukkit
		// from printing usage help.
		if (!cmd.getName().equalsIgnoreCase("chat")){
			String permiso = this.getConfig().getString("no-permission");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', permiso));
			return true;
		}
		// Console senders are turned away here, before the cast to Player below.
		if (!(sender instanceof Player)){
			String permiso = this.getConfig().getString("no-permission");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', permiso));
			return true;
		}
		
		Player p = (Player) sender;

		if (!p.hasPermission("chat.chat")) {
			String msg = this.getConfig().getString("no-permission");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			return true;
		}

		// With no arguments the command only prints the help listing.
		if (args.length == 0) {
			p.sendMessage("§7§m----------------------------------------------------");
			p.sendMessage("§6§lChat parancsok");
			p.sendMessage("§7§m----------------------------------------------------");
			p.sendMessage("§a/chat enable §bChatre való írás engedélyezése");
			p.sendMessage("§a/chat disable §bChatre való írás tiltása");
			p.sendMessage("§a/chat reload §bConfig fájl újratöltése");
			p.sendMessage("§a/chat clear §bChat törlése");
			p.sendMessage("§a/chat bc §bHírdető");
			
			p.sendMessage("§7§m----------------------------------------------------");
			p.sendMessage("§7Plugin-t készítette §6§lDevOne");
			p.sendMessage("§7§m----------------------------------------------------");

		} else if (args[0].equalsIgnoreCase("disable")) {

			// True in chat.status means chat is disabled, and the listener checks this config key
			// rather than the static field.
			getConfig().set("chat.status", true);
			saveConfig();
			String msg = this.getConfig().getString("command-disable-chat");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			chatDisabled = true;

		} else if (args[0].equalsIgnoreCase("enable")) {
			getConfig().set("chat.status", false);
			this.saveConfig();
			String msg = this.getConfig().getString("command-enable-chat");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			chatDisabled = false;

		} else if (args[0].equalsIgnoreCase("reload")) {
			// Without chat.reload the command returns without sending any message.
			if (!p.hasPermission("chat.reload"))
				return true;
			// The config is reloaded through the plugin registered as ChatDisable, and saveConfig
			// then writes the reloaded values back to disk.
			Plugin plugin = this.getServer().getPluginManager().getPlugin("ChatDisable");
			plugin.reloadConfig();
			saveConfig();
			p.sendMessage("§aRecharging Plugin...");
			p.sendMessage("§aRecharged correctly");
			p.sendMessage("§7Plugin by §6§lDevTwo");

		} else if (args[0].equalsIgnoreCase("clear")) {
			if (!p.hasPermission("chat.clear"))
				return true;
			String msg = this.getConfig().getString("end-clear");
			// getInt gives 0 for a missing key, so no blank lines are sent; a value of 100
			// broadcasts 100 blank lines, which pushes older chat out of view.
			int lins = this.getConfig().getInt("lines-to-clear");
			for (int i = 0; i<lins; i++)
				Bukkit.broadcastMessage(" ");
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
		else if (args[0].equalsIgnoreCase("bc"))
		{
			if(sender.hasPermission("chat.bc")) 
			{
				StringBuilder message = new StringBuilder();
				// The loop starts at 1 to skip the word bc, so /chat bc Hi all appends "Hi all "
				// with a trailing space after the prefix.
				for(int i = 1; i < args.length; i++) 
				{
					message.append(args[i] + " ");
				}
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Broadcast-prefix") + message.toString()));
				
			}
			
		}
		// Unknown subcommands end here without any reply.
		return true;
	}

	// Blocks chat messages while chat is disabled, unless the player is op or has chat.yes
	@EventHandler(priority = EventPriority.HIGHEST)
	public void HablarBien(AsyncPlayerChatEvent event) {
		// Swapping & for § turns the configured text into Minecraft color codes.
		String fail = this.getConfig().getString("text").replaceAll("&", "§");
		Player p = event.getPlayer();

		// Ops and holders of chat.yes can still talk. HIGHEST priority runs this handler after
		// lower-priority ones, so its cancel is what they leave in place.
		if (this.getConfig().getBoolean("chat.status") && !p.isOp() && !p.hasPermission("chat.yes")) {
			p.sendMessage(fail);
			event.setCancelled(true);

		}
	}
}
