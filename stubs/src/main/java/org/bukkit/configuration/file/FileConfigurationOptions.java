// Stand-in for Bukkit's FileConfigurationOptions: whether saving writes the missing defaults.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	FileConfigurationOptions() {}

	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
}
