// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	GOLDEN_APPLE, DIAMOND, BREAD
}
