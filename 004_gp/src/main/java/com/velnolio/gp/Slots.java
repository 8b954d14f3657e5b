package com.velnolio.gp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * THE PLUGIN IS ITS OWN LISTENER, SO ONENABLE MUST REGISTER IT OR NO LOGIN IS EVER CHECKED.
 */
public class Slots extends JavaPlugin implements Listener{
	
	@Override
	public void onEnable(){
		//REGISTERING EVENTS FOR THE ONPLAYERLOGIN EVENT
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		//PLUGIN ENABLE MESSAGE
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(ChatColor.GOLD + "[" + ChatColor.LIGHT_PURPLE + "Slots+" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Plugin Enabled");
		
	}
	
	@Override
	public void onDisable(){
		//PLUGIN DISABLE MESSAGE
		Server server = Bukkit.getServer();
		ConsoleCommandSender console = server.getConsoleSender();
		console.sendMessage(ChatColor.GOLD + "[" + ChatColor.LIGHT_PURPLE + "Slots+" + ChatColor.GOLD + "]" + ChatColor.DARK_GREEN + " Plugin Disabled");
	}

	/**
	 * ONLY TURNS A KICK INTO AN ALLOW, NEVER THE REVERSE. RESULTS NOT NAMED BELOW ARE LEFT AS THEY
	 * ARE. ALLOW() SETS THE RESULT TO ALLOWED, SO LATER CHECKS STOP MATCHING AND AT MOST ONE
	 * BRANCH RUNS.
	 */
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e){
		//IF THE RESULT OF THE LOGIN EVENT BUT THE PLAYER WAS KICKED FOR THE PLAYER LIMIT, THEN DO THE FOLLOWING
		if(e.getResult() == Result.KICK_FULL){
			
			// EACH KICK REASON HAS ITS OWN PERMISSION, SO SLOTS.JOIN ALONE DOES NOT GET A PLAYER
			// PAST A BAN OR THE WHITELIST.
			if(e.getPlayer().hasPermission("Slots.Join")){
				//IF THE PLAYER HAS THE SLOTS.JOIN PERMISSION, THEN ALLOW THE LOGIN
				e.allow();
			}
		}

		//IF THE RESULT OF THE LOGIN EVENT BUT THE PLAYER WAS KICKED BECAUSE THEY WERE NOT WHITELISTED, THEN DO THE FOLLOWING
		if(e.getResult() == Result.KICK_WHITELIST){

			if(e.getPlayer().hasPermission("Slots.Whitelist")){
				//IF THE PLAYER HAS THE SLOTS.WHITELIST PERMISSION, THEN ALLOW THE LOGIN
				e.allow();
			}
		}

		//IF THE RESULT OF THE LOGIN EVENT BUT THE PLAYER WAS KICKED FOR ANOTHER REASON, THEN DO THE FOLLOWING
		if(e.getResult() == Result.KICK_OTHER){

			if(e.getPlayer().hasPermission("Slots.Other")){
				//IF THE PLAYER HAS THE SLOTS.OTHER PERMISSION, THEN ALLOW THE LOGIN
				e.allow();
			}
		}

		//IF THE RESULT OF THE LOGIN EVENT BUT THE PLAYER WAS KICKED BECAUSE THEY WERE BANNED, THEN DO THE FOLLOWING
		if(e.getResult() == Result.KICK_BANNED){

			if(e.getPlayer().hasPermission("Slots.Ban")){
				//IF THE PLAYER HAS THE SLOTS.BAN PERMISSION, THEN ALLOW THE LOGIN
				e.allow();
			}
		}
		
	}

}
