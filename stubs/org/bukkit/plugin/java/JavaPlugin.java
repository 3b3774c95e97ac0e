// Stand-in for the Bukkit API's plugin base: plugin.yml, the data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private final String name = resource("plugin.yml").getString("name");
	private final File file = new File(getDataFolder(), "config.yml");
	private YamlConfiguration config;

	public static YamlConfiguration resource(String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		config.setDefaults(resource("config.yml"));
	}

	public void saveConfig() {
		save(getConfig());
	}

	public void saveDefaultConfig() {
		if (!file.exists())
			save(resource("config.yml"));
	}

	private void save(YamlConfiguration yaml) {
		getDataFolder().mkdirs();
		try {
			yaml.save(file);
		} catch (IOException e) {
			// A failed save throws here, while real Bukkit's saveConfig logs the error and carries
			// on.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
