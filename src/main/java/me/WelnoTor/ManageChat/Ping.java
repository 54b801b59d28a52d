/*
 * Reports network latency for /ping, either the sender's own or, with a name argument, another
 * online player's. The value comes from the server's internal player object. That is why the code
 * casts to CraftBukkit classes of an internal revision picked from the version string. The number
 * is shown red when above the configured ping.max and green otherwise. Only players can use it;
 * the console gets a fixed message.
 */
package me.WelnoTor.ManageChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Ping implements CommandExecutor{
	public Main plugin;
	
	public Ping(Main plugin) {
		this.plugin = plugin;
	}
@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The sender check runs before the command name check, so a console sender always gets the
		// console message and true.
		if((sender instanceof Player)){
		Player p = (Player)sender;
		if((cmd.getName().equalsIgnoreCase("ping"))) {
			// 1.8.4 to 1.8.8 servers use the v1_8_R3 internals. 1.8.3 ships neither, and every other
			// accepted version takes the v1_8_R1 branch below.
			if(plugin.getServer().getVersion().matches(".*1\\.8\\.[4-8].*")) {
		 CraftPlayer s = (CraftPlayer)p;
        if(args.length == 0){
            // The latency is the ping field of the server's internal player handle.
            int ping = s.getHandle().ping;
            // Values above ping.max show red and values up to it show green. With ping.max at 150,
            // 200 shows red and 150 shows green.
            if( ping > plugin.getConfig().getInt("ping.max")){
            	p.sendMessage(plugin.getConfig().getString("ping.own").replaceAll("&", "§").replace("%ping%", ChatColor.RED + Integer.toString(ping)));
            	return true;
            }else if(ping <= plugin.getConfig().getInt("ping.max")) {
            	 p.sendMessage(plugin.getConfig().getString("ping.own").replaceAll("&", "§").replace("%ping%", ChatColor.GREEN + Integer.toString(ping)));
            	 return true;
            }
          }else{
              // Bukkit.getPlayer searches only online players. If nothing matches, the sender gets
              // a fixed not-found message.
              Player target = Bukkit.getPlayer(args[0]);
                     
                 if(target == null){
                        p.sendMessage("§cEste jugador no existe o no esta conectado");
                             return true;
                         }
                        CraftPlayer tplayer = ((CraftPlayer) target);
                         int pingp = tplayer.getHandle().ping;
                         if( pingp > plugin.getConfig().getInt("ping.max")){
                         	// target.getName() gives the matched player's full name, which can
                         	// differ from the typed argument because getPlayer may match a name
                         	// prefix.
                         	p.sendMessage(plugin.getConfig().getString("ping.other").replaceAll("&", "§").replace("%player%", target.getName()).replace("%ping%", ChatColor.RED + Integer.toString(pingp)));
                         	return true;
                         }else if(pingp <= plugin.getConfig().getInt("ping.max")) {
                        	 p.sendMessage(plugin.getConfig().getString("ping.other").replaceAll("&", "§").replace("%player%", target.getName()).replace("%ping%", ChatColor.GREEN + Integer.toString(pingp)));
                        	 return true;
                         }
                     }
				}else if(!plugin.getServer().getVersion().contains("1.8.3")) {
					 // This branch repeats the one above step for step; only the CraftPlayer class
					 // differs, taken from the v1_8_R1 package.
					 org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer s = (org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer)p;
				        if(args.length == 0){
				            int ping = s.getHandle().ping;
				            if( ping > plugin.getConfig().getInt("ping.max")){
				            	p.sendMessage(plugin.getConfig().getString("ping.own").replaceAll("&", "§").replace("%ping%", ChatColor.RED + Integer.toString(ping)));
				            	return true;
				            }else if(ping <= plugin.getConfig().getInt("ping.max")) {
				            	 p.sendMessage(plugin.getConfig().getString("ping.own").replaceAll("&", "§").replace("%ping%", ChatColor.GREEN + Integer.toString(ping)));
				            	 return true;
				            }
				          }else{
				              Player target = Bukkit.getPlayer(args[0]);
				                     
				                 if(target == null){
				                        p.sendMessage("§cEste jugador no existe o no esta conectado");
				                             return true;
				                         }
				                        org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer tplayer = ((org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer) target);
				                         int pingp = tplayer.getHandle().ping;
				                         if( pingp > plugin.getConfig().getInt("ping.max")){
				                         	p.sendMessage(plugin.getConfig().getString("ping.other").replaceAll("&", "§").replace("%player%", target.getName()).replace("%ping%", ChatColor.RED + Integer.toString(pingp)));
				                         	return true;
				                         }else if(pingp <= plugin.getConfig().getInt("ping.max")) {
				                        	 p.sendMessage(plugin.getConfig().getString("ping.other").replaceAll("&", "§").replace("%player%", target.getName()).replace("%ping%", ChatColor.GREEN + Integer.toString(pingp)));
				                        	 return true;
				                         }
				                     }
					}
		 }
	}else {
		Bukkit.getServer().getConsoleSender().sendMessage("Este comando no se puede ejecutar desde la consola");
		return true;
	}
		// Reached for a version containing "1.8.3" or for another command name. Returning false
		// lets Bukkit print the usage.
		return false;
	}

}
