// Stand-in for Bukkit's FileConfiguration, a YAML file: "." separates the keys of nested
// sections; get* give the default of a path that the file does not set (else null, 0 or false).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	/** The file's content; none when it is missing or unreadable. */
	public FileConfiguration(File file) {
		if (file.isFile()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				copy(new Yaml().load(reader), "");
			} catch (IOException | RuntimeException e) {
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
	}

	private void copy(Object node, String path) {
		if (node instanceof Map) {
			((Map<?, ?>) node).forEach((key, value) -> copy(value, path + key + "."));
		} else if (node != null) {
			set(path.substring(0, path.length() - 1), node);
		}
	}

	public FileConfigurationOptions options() { return options; }

	/**
	 * Defaults are kept by full path only, so a section path gets no default children; Bukkit
	 * keeps them in a default configuration with sections of its own.
	 */
	public void addDefault(String path, Object value) { defaults.put(path, value); }

	private Object find(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	private <T> T get(String path, Class<T> type) {
		Object value = type.isInstance(find(path)) ? find(path) : defaults.get(path);
		return type.isInstance(value) ? type.cast(value) : null;
	}

	public String getString(String path) {
		Object value = get(path, Object.class);
		return value == null || value instanceof Map ? null : value.toString();
	}

	public int getInt(String path) {
		Number value = get(path, Number.class);
		return value == null ? 0 : value.intValue();
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path, Boolean.class)); }

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		node.put(keys[keys.length - 1], value);
	}

	/** Block-style YAML in UTF-8; with copyDefaults, the defaults of unset paths are set first. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach((path, value) -> {
				if (find(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		style.setAllowUnicode(true);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(style).dump(root, writer);
		}
	}
}
