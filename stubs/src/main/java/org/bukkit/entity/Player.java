// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final boolean playedBefore;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private double health = 20;
	private double maxHealth = 20;
	private World world = new World("world");

	public Player(Server server, String name, String[] permissions, boolean playedBefore) {
		this.server = server;
		this.name = name;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Takes any value; Bukkit throws IllegalArgumentException for health below zero or above
		// the maximum.
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	/**
	 * Returns the World, where Bukkit returns a Location.
	 */
	public World getLocation() {
		return world;
	}

	public void playSound(World location, Sound sound, float volume, float pitch) {
		server.print(name + " hears " + sound);
	}

	public void playEffect(World location, Effect effect, int data) {
		server.print(name + " sees " + effect);
	}

	@Override
	public String toString() {
		return name + " health " + health + "/" + maxHealth + " " + effects.values();
	}
}
