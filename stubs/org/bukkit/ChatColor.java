// Stand-in for the Bukkit server API: the colours the plugin uses, as colour codes in text.
package org.bukkit;

public enum ChatColor {
	DARK_PURPLE('5'), DARK_GRAY('8'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String text) {
		// Strips § and any one character after it; Bukkit strips only valid colour codes.
		return text.replaceAll("\u00a7.", "");
	}
}
