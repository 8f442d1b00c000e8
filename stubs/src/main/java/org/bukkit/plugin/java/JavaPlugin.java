// Stand-in for Bukkit's JavaPlugin: the plug-in's name, its config.yml under
// plugins/<name>/ in the run folder, its commands from plugin.yml, and enable and disable.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
	private String name;
	private File folder;
	private FileConfiguration config;

	/** Host: before onEnable. */
	public final void init(String name, File folder) {
		this.name = name;
		this.folder = folder;
	}

	public String getName() { return name; }

	public Server getServer() { return Bukkit.getServer(); }

	public FileConfiguration getConfig() {
		if (config == null) {
			// Bukkit also takes defaults from the config.yml in the plug-in's jar; none here.
			config = new FileConfiguration(new File(folder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(folder, "config.yml"));
		} catch (IOException e) {
			System.out.println("Could not save config.yml of " + name + ": " + e);
		}
	}

	public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

	public void onEnable() {}

	public void onDisable() {}
}
