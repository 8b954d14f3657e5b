// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent extends PlayerEvent {
	private final ItemStack item;
	private boolean cancelled;

	public PlayerPickupItemEvent(Player player, ItemStack item) {
		super(player);
		this.item = item;
	}

	/**
	 * Returns the stack itself, where Bukkit returns the Item entity.
	 */
	public ItemStack getItem() {
		return item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
