// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private boolean dead;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemStack getItemStack() {
		return this;
	}

	/**
	 * remove and getItemStack belong to Bukkit's Item entity, not to ItemStack.
	 */
	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	@Override
	public String toString() {
		return type.name();
	}
}
