// Stand-in for Bukkit 1.8's YamlConfiguration, not the real one: YAML read by SnakeYAML, its
// values found by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> root;

	private YamlConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			return new YamlConfiguration(new Yaml().<Map<String, Object>>load(in));
		} catch (IOException e) {
			// An unreadable file throws here, unlike Bukkit, which logs the error and returns an
			// empty configuration.
			throw new IllegalStateException("Could not read " + file, e);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, out);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		Object values = get(path);
		List<String> list = new ArrayList<>();
		if (values instanceof List) {
			for (Object value : (List<?>) values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
