/*
 * Bukkit plugin that raises a player's maximum health on join according to the first Hearts.N
 * permission they hold, and handles three commands. The heal command applies regeneration and
 * saturation effects whose strength and length come from the config, and hr and heartsreload
 * reload that config. onEnable saves the config and registers the class as its own listener, so
 * joins only reach onPlayerJoin after that call.
 */
package com.velnolio.gp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Hearts 
extends JavaPlugin
implements Listener {
	
	@Override
	public void onEnable() {
		// Copying defaults before saving writes any values missing from the file on disk, so keys
		// such as "Regeneration Time" exist when onCommand reads them.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.getServer().getPluginManager().registerEvents(this, this);
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "Hearts" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Plugin Enabled");
	}
	
	public void onDisable() {
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "Hearts" + ChatColor.GOLD + "]" + ChatColor.DARK_GREEN + " Plugin Disabled");
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
	
		// Checks run from Hearts.1 upward and the first match wins, so a player holding both
		// Hearts.1 and Hearts.5 gets 22, not 30. Level n sets 20 + 2n health points, one extra
		// heart per level (Hearts.10 gives 40, or 20 hearts); a player with none of these
		// permissions keeps their current maximum.
		if (p.hasPermission("Hearts.1")) {
			p.setMaxHealth(22);
			// Setting health after the new maximum refills the player to full on every join.
			p.setHealth( p.getMaxHealth() );

		} else if (p.hasPermission("Hearts.2")) {
			p.setMaxHealth(24);
			p.setHealth( p.getMaxHealth() );				
		} else if (p.hasPermission("Hearts.3")) {
			p.setMaxHealth(26);
			p.setHealth( p.getMaxHealth() );				
				} else if (p.hasPermission("Hearts.4")) {
				p.setMaxHealth(28);
				p.setHealth( p.getMaxHealth() );			
				} else if (p.hasPermission("Hearts.5")) {
				p.setMaxHealth(30);
				p.setHealth( p.getMaxHealth() );					
						} else if (p.hasPermission("Hearts.6")) {
						p.setMaxHealth(32);
						p.setHealth( p.getMaxHealth() );		
						} else if (p.hasPermission("Hearts.7")) {
						p.setMaxHealth(34);
						p.setHealth( p.getMaxHealth() );	
						} else if (p.hasPermission("Hearts.8")) {
						p.setMaxHealth(36);
						p.setHealth( p.getMaxHealth() );	
						} else if (p.hasPermission("Hearts.9")) {
						p.setMaxHealth(38);
						p.setHealth( p.getMaxHealth() );	
							} else if (p.hasPermission("Hearts.10")) {
							p.setMaxHealth(40);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.11")) {
							p.setMaxHealth(42);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.12")) {
							p.setMaxHealth(44);
						p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.13")) {
							p.setMaxHealth(46);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.14")) {
							p.setMaxHealth(48);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.15")) {
							p.setMaxHealth(50);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.16")) {
							p.setMaxHealth(52);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.17")) {
							p.setMaxHealth(54);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.18")) {
							p.setMaxHealth(56);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.19")) {
							p.setMaxHealth(58);
							p.setHealth( p.getMaxHealth() );
							} else if (p.hasPermission("Hearts.20")) {
							p.setMaxHealth(60);
							p.setHealth( p.getMaxHealth() );
							}
			}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[]args) {
		// Only players can heal; the console or a command block gets no effect and no message.
		if (label.equalsIgnoreCase("heal") && sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("Hearts.heal") && args.length == 0) {
				int regentime = getConfig().getInt("Regeneration Time");
				int regenlevel = getConfig().getInt("Regeneration Level");
				int saturationtime = getConfig().getInt("Saturation Time");
				int saturationlevel = getConfig().getInt("Saturation Level");
				// Config times are in seconds and are multiplied by 20 to give ticks, and the
				// amplifier starts at 0 for level I. For example, Regeneration Time 10 and Level 2
				// give 200 ticks at amplifier 1, which is Regeneration II.
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, regentime * 20, regenlevel - 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, saturationtime * 20, saturationlevel - 1));
				}			
			}
		if (label.equalsIgnoreCase("hr")) {
			// The permission check only refuses players, so the console can always reload.
			if (!sender.hasPermission("Hearts.reload") && sender instanceof Player) {
				sender.sendMessage(ChatColor.DARK_RED + "You dont have permissions");			 
			}else {
			    reloadConfig();
				sender.sendMessage(ChatColor.RED + "Hearts" + ChatColor.GREEN + " Config Reloaded!");
				}
			}
		// Performs the same reload as hr under a longer label.
		if (label.equalsIgnoreCase("heartsreload")) {
			if (!sender.hasPermission("Hearts.reload") && sender instanceof Player) {
				sender.sendMessage(ChatColor.DARK_RED + "You dont have permissions");			 
			}else {
			    reloadConfig();
				sender.sendMessage(ChatColor.RED + "Hearts" + ChatColor.GREEN + " Config Reloaded!");
				}
			}
		// Returning true for every label means Bukkit never shows a usage message, even when heal
		// is refused for lacking permission or given arguments.
		return true;
		}	
	}
