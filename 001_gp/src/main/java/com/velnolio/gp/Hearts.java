/*
 * A Bukkit plugin that sets each player's maximum health from config groups. The group is chosen
 * by the permission "Hearts." plus the lowercased group name; the first matching key wins, and
 * players with no match get "Default". checkPerm applies this every 8 ticks and on join, health
 * regain and respawn. On quit, group members' health is saved in SettingsManager data under their
 * name, and returning players get it back on join. Commands set hearts for a named online player,
 * apply heal potion effects, and reload the config.
 */
package com.velnolio.gp;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Hearts extends JavaPlugin implements Listener {

    //Variables
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Hearts plugin;
    /**
     * The singleton is shared with the rest of the plugin, and onEnable must call setup(this)
     * before the quit and join paths read or save its data.
     */
    SettingsManager settings = SettingsManager.getInstance();


    //When starting
    @Override
    public void onEnable() {    	
        Server server = Bukkit.getServer();
        ConsoleCommandSender console = server.getConsoleSender();
        console.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "Hearts" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Plugin Enabled");
        getServer().getPluginManager().registerEvents(this, this);
        FileConfiguration config = getConfig();
        // Copying defaults before saving writes any keys missing from the file, such as Groups and
        // Default, from the bundled config into the saved file.
        config.options().copyDefaults(true);
        saveConfig();
        settings.setup(this);
        // The task starts with no delay and repeats every 8 ticks (about 0.4 seconds at 20 ticks
        // per second). It reapplies only the maximum, so permission or config changes reach online
        // players without touching their current health.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

        	public void run() {
        	    for (Player player : Bukkit.getServer().getOnlinePlayers()) {
        	    checkPerm(player, false, false);

        	    }
        	}
        }, 0L, 8L);
    }

    //When closing
    @Override
    public void onDisable() {    	
        Server server = Bukkit.getServer();
        ConsoleCommandSender console = server.getConsoleSender();
        console.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "Hearts" + ChatColor.GOLD + "]" + ChatColor.DARK_GREEN + " Plugin Disabled");
    } 

    /**
     * Groups are checked in config key order, and inGroup stops later matches from overriding the
     * first. setHealth fills health to the group maximum. restoreHealth uses the saved value, or
     * the current health if none is stored, capped at the new maximum. For example, with vip: 40,
     * a saved 35 restores to 35 and a saved 50 restores to 40.
     */
    public void checkPerm(Player player, boolean setHealth, boolean restoreHealth) {
        boolean inGroup = false;
        for(String key : getConfig().getConfigurationSection("Groups").getKeys(false)) {
        if (player.hasPermission(("Hearts." + key.toLowerCase())) && !(inGroup)) {
        	 player.setMaxHealth(getConfig().getInt("Groups." + key));
             if(setHealth == true) {
             	player.setHealth(getConfig().getInt("Groups." + key));
             }
             if(restoreHealth == true) {
            	 player.setHealth(Math.min(player.getMaxHealth(), settings.getData().getDouble(player.getName(), player.getHealth())));
             }
             inGroup = true;
        }
        }
        // The fallback ignores restoreHealth, which matches onPlayerQuit saving health only for
        // group members.
        if(inGroup == false) {
        	player.setMaxHealth(getConfig().getInt("Default"));
            if(setHealth == true) {
            	player.setHealth(getConfig().getInt("Default"));
            }
        }
	}

   
    
	//Register Player Join
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Returning players get their saved health back, while first-time players start at the
        // full group maximum.
        if (player.hasPlayedBefore()) {
        	checkPerm(player, false, true);
        }else {
        	checkPerm(player, true, false);
        }

    }
    
    @EventHandler
    public void onHealthRegain(EntityRegainHealthEvent event){
    	// Regeneration can trigger this many times a second; each call recomputes the maximum from
    	// permissions.
    	if(event.getEntity() instanceof Player){
    	Player player = (Player) event.getEntity();
    	checkPerm(player, false, false);
    	}
    }
    
    
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
         Player player = event.getPlayer();
         // Passing true for setHealth refills health to the group or default maximum after every
         // respawn.
         checkPerm(player, true, false);
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
         Player player = event.getPlayer();
         // The same first-match loop as checkPerm ensures the data is written and saved once per
         // quit, and only when some group permission matches.
         boolean inGroup = false;
         for(String key : getConfig().getConfigurationSection("Groups").getKeys(false)) {
         if (player.hasPermission(("Hearts." + key.toLowerCase())) && !(inGroup)) {
              settings.getData().set(player.getName(), player.getHealth());
              settings.saveData();
              inGroup = true;
         }
         }
    }
    
    
    //Other Commands
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("sethearts")) {
            return onCommands(sender, cmd, commandLabel, args);
        }
        // This runs only for player senders with Hearts.heal and no arguments. Config times are
        // seconds, multiplied by 20 into ticks, and levels are one-based, so level 1 becomes
        // amplifier 0. For example, a Regeneration Time of 10 gives 200 ticks.
        if (commandLabel.equalsIgnoreCase("heal") && sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("Hearts.heal") && args.length == 0) {
                int regentime = getConfig().getInt("Regeneration Time");
                int regenlevel = getConfig().getInt("Regeneration Level");
                int saturationtime = getConfig().getInt("Saturation Time");
                int saturationlevel = getConfig().getInt("Saturation Level");
                player.
                        addPotionEffect(new PotionEffect(
                                PotionEffectType.REGENERATION,
                                regentime * 20,
                                regenlevel - 1));
                player.
                        addPotionEffect(new PotionEffect(
                                PotionEffectType.SATURATION,
                                saturationtime * 20,
                                saturationlevel - 1));
            }
        }
        if (commandLabel.equalsIgnoreCase("hr")) {
            // The condition denies only a player lacking Hearts.reload; a console sender always
            // reloads.
            if (!(sender.hasPermission("Hearts.reload") || sender instanceof Player == false)) {
                sender.sendMessage(ChatColor.DARK_RED + "You dont have permissions");
            } else {
                reloadConfig();
                sender.sendMessage(ChatColor.RED + "Hearts" + ChatColor.GREEN + " Config Reloaded!");
            }

        }
        // Returning true means Bukkit never shows the plugin.yml usage text for these commands.
        return true;
    }

    public boolean onCommands(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Both a non-player sender and a player without Hearts.sethearts fall through to the
        // message at the end and return false.
        if (cmd.getName().equalsIgnoreCase("sethearts") && sender instanceof Player && sender.hasPermission("Hearts.sethearts")) {
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Usage: /sethearts <Player> <Amount>");
            } else if (new Float(args[1]).floatValue() > 1000) {
                sender.sendMessage(ChatColor.RED + "The max amount of hearts must be under 1000");
            } else {
                for (Player target : Bukkit.getServer().getOnlinePlayers()) {
                    if (target.getName().equalsIgnoreCase(args[0])) {
                        // The amount is in hearts and is doubled into health points, so 15 gives
                        // 30. The 1000 limit is checked on hearts, which allows up to 2000 health.
                        // If no online name matches, nothing happens and no message is sent.
                        target.setMaxHealth(new Float(args[1]) * 2);
                        target.setHealth(new Float(args[1]) * 2);
                    }
                }
            }
            return true;
        }
        sender.sendMessage(ChatColor.GREEN + "Sorry! This command is only for players!");
        return false;
    }

}
