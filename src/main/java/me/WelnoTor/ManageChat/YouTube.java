/*
 * Handles the yt command: a player with no argument sees the configured youtube.requeriments text,
 * while a player holding mchat.sendyt can name an online player, broadcast youtube.send-req about
 * them and send them the requirements.
 */
package me.WelnoTor.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class YouTube implements CommandExecutor {
	
	public Main plugin;
	
	public YouTube (Main plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("yt")){
			if(sender instanceof Player){
				Player p = (Player)sender;
				
					if(args.length == 0){
						// Converts & colour codes to the § form the client renders; & has no regex
						// meaning, so replaceAll works as a plain replace.
						p.sendMessage(plugin.getConfig().getString("youtube.requeriments").replaceAll("&", "§"));
					}else{
						if(p.hasPermission("mchat.sendyt")){
							Player p2 = Bukkit.getPlayer(args[0]);
							if(p2 == null){
								p.sendMessage(plugin.getConfig().getString("youtube.requeriments").replaceAll("&", "§"));
							}else{
								// %player% gets the online name that Bukkit.getPlayer matched, which may
								// be longer than the name typed.
								Bukkit.broadcastMessage(plugin.getConfig().getString("youtube.send-req").replaceAll("&", "§").replace("%player%", p2.getName()).replace("%sender%", p.getName()));
								p2.sendMessage(plugin.getConfig().getString("youtube.requeriments").replaceAll("&", "§"));
								return true;
							}
						}else{
							p.sendMessage(plugin.getConfig().getString("youtube.requeriments").replaceAll("&", "§"));
						}
					}
				
			}else{
				Bukkit.getConsoleSender().sendMessage("You cant usage the command in the console");
			}
		}
		// Every path except a successful broadcast returns false, so Bukkit also shows the
		// command's usage text.
		return false;
	}

}
