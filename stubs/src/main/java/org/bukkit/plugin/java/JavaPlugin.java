// Stand-in for Bukkit 1.8's JavaPlugin, not the real one: a plug-in with a data folder and a
// config.yml in it, and the commands the server made from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
	private Server server;
	private File configFile;
	private YamlConfiguration config;

	/** Called by the server before onEnable. */
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + configFile, e);
		}
	}

	/** Copies the config.yml bundled in the plug-in into the data folder when none is there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new IllegalStateException("Could not save " + configFile, e);
		}
	}
}
