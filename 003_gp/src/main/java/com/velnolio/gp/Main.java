/*
 * Bukkit plugin that, outside the worlds listed under "Disabled Worlds", replaces a dead player's
 * drops with one golden apple and makes picking up any golden apple grant configured potion
 * effects instead of an item. A second death handler plays a configured sound and effect when
 * "Enable" is true. The gr command reloads the config, which every handler reads fresh on each
 * event.
 */
package com.velnolio.gp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
    @Override
    public void onEnable() {
    	// Copying defaults and then saving writes any missing default keys into the config file,
    	// so later reads find values.
    	this.getConfig().options().copyDefaults(true);
        saveConfig();
    	Bukkit.getServer().getPluginManager().registerEvents(this,this);
    	Server server = Bukkit.getServer();
    	ConsoleCommandSender console = server.getConsoleSender();
    	console.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Drop Gapple"+ ChatColor.GOLD + "]" + ChatColor.GREEN + " Plugin Enabled");
    	
    }
    @Override
    public void onDisable() {
    	Server server = Bukkit.getServer();
    	ConsoleCommandSender console = server.getConsoleSender();
    	console.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Drop Gapple"+ ChatColor.GOLD + "]" + ChatColor.DARK_GREEN + " Plugin Disabled");
    }
    
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
          Player deader = e.getEntity();  
         if (getConfig().getStringList("Disabled Worlds").contains(deader.getWorld().getName())) return;
          // Clearing first leaves the single golden apple as the only item dropped.
          e.getDrops().clear();
          e.getDrops().add(new ItemStack(Material.GOLDEN_APPLE));
       }
    
    @EventHandler
    public void onPlayerPickup(PlayerPickupItemEvent e) {
    	Player player = e.getPlayer();
    	if(!getConfig().getStringList("Disabled Worlds").contains(player.getWorld().getName())){
    			if(e.getItem().getItemStack().getType() == Material.GOLDEN_APPLE){
    		
    				int alevel = getConfig().getInt("Absorption Level");
    				int atime = getConfig().getInt("Absorption Time");
    				
    				int regentime = getConfig().getInt("Regeneration Time");
    				int regenlevel = getConfig().getInt("Regeneration Level");
    				
    				int saturationtime = getConfig().getInt("Saturation Time");
    				int saturationlevel = getConfig().getInt("Saturation Level");
    				
    				// Config times are in seconds and levels start at 1, while potion durations
    				// are in ticks and amplifiers start at 0; for example, time 10 and level 2
    				// give 200 ticks at amplifier 1.
    				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, atime * 20, alevel-1));
    				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, regentime * 20, regenlevel-1));
    				e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, saturationtime * 20, saturationlevel-1));
    				// Cancelling keeps the stack out of the inventory, and removing the entity
    				// stops it from being picked up again, so a stack of any size gives one set of
    				// effects.
    				e.setCancelled(true);
    				e.getItem().remove();
    				return;
    		}
    	}
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    	if (cmd.getName().equalsIgnoreCase("gr")){
    		// Senders that are not players, such as the console, skip the permission check.
    		if(!(sender.hasPermission("gapple.reload")) && sender instanceof Player){
    			sender.sendMessage(ChatColor.DARK_RED + "You dont have permissions");
    			return true;
    			
    		}
    		
    		
    		reloadConfig();
    		sender.sendMessage(ChatColor.GOLD + "Drop Gapple Reloaded!");
    		return true;
    }
		return true;
    }
    
    @EventHandler
    public void death(PlayerDeathEvent e)
    {
    	// This handler runs for the same event as onPlayerDeath but does not check Disabled
    	// Worlds.
    	if(getConfig().getBoolean("Enable")){
    		Player p = e.getEntity();
        	String sound = getConfig().getString("Sound Death");
        	String particle = getConfig().getString("Particle Death");
                // valueOf throws IllegalArgumentException when the configured name matches no
                // constant.
                p.playSound(p.getLocation(),Sound.valueOf(sound), 50, 50);
                p.playEffect(p.getLocation(), Effect.valueOf(particle), 20);
    	}
    }
}
