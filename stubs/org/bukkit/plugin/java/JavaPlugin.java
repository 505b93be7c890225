// Stand-in for the Bukkit server API: a plugin, with its data folder, plugin.yml and config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private Server server;
	private File dataFolder;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public JavaPlugin() {
		// The server makes one plugin for each load and refuses a second.
		if (Bukkit.getServer().plugins++ > 0) {
			throw new IllegalStateException("Plugin already initialized!");
		}
	}

	public void init(Server server, File dataFolder, PluginDescriptionFile description) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		// A failed write throws here, whereas Bukkit's saveConfig logs it.
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
