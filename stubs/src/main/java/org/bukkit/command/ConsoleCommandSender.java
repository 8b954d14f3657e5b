// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}

	/**
	 * Grants everything; Bukkit denies the console any permission that defaults to false.
	 */
	public boolean hasPermission(String permission) {
		return true;
	}
}
