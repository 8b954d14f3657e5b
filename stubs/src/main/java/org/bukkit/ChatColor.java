// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, DARK_RED, GOLD, GREEN, RED, LIGHT_PURPLE, YELLOW;

	@Override
	public String toString() {
		// Codes here are ordinals, not Bukkit's own color codes.
		return "\u00a7" + ordinal();
	}
}
