// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Carries no amount or regain reason, unlike Bukkit's event.
 */
public class EntityRegainHealthEvent extends PlayerEvent {
	public EntityRegainHealthEvent(Player player) {
		super(player);
	}

	public Player getEntity() {
		return getPlayer();
	}
}
