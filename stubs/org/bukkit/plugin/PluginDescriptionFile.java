// Stand-in for the Bukkit server API: the plugin's name, version and author from plugin.yml.
package org.bukkit.plugin;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public List<String> getAuthors() {
		// Reads only the author key; Bukkit also reads authors.
		return Arrays.asList(String.valueOf(yml.get("author")));
	}
}
