// Stand-in for the Bukkit API: the chat colours that the parts use.
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GOLD('6'), RED('c'), DARK_GREEN('2'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
