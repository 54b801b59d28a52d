/*
 * Lets players with the fake permission broadcast the configured join or leave message for any
 * name they type, sent to each online player with that name in %player%. The name need not belong
 * to a real or online player. A missing name or an unknown action prints usage to the sender.
 */
package me.WelnoTor.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fake implements CommandExecutor{
	public Main plugin;
	
	public Fake(Main plugin) {
		this.plugin = plugin;
	}
@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(cmd.getName().equalsIgnoreCase("fake")) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("mchat.fake")) {
				if(args.length == 0){
					p.sendMessage("§4Usage: §c/fake join/leave (player)");
					return true;
				}
				if(args[0].equalsIgnoreCase("join")) {
					// The name is args[1], and any further words are ignored.
					if(args.length > 1) {
						for (Player ps : Bukkit.getServer().getOnlinePlayers())
						{
						ps.sendMessage(plugin.getConfig().getString("fake.join").replaceAll("&", "§").replace("%player%", args[1]));
						}
						return true;
					}else {
						p.sendMessage("§4Usage: §c/fake join/leave (player)");
					}
				}else if(args[0].equalsIgnoreCase("leave")) {
					if(args.length > 1) {
						for (Player ps : Bukkit.getServer().getOnlinePlayers())
						{
						ps.sendMessage(plugin.getConfig().getString("fake.leave").replaceAll("&", "§").replace("%player%", args[1]));
						}
						return true;
					}else {
						p.sendMessage("§4Usage: §c/fake join/leave (player)");
					}
				}else {
					p.sendMessage("§3Usage: §b/fake join/leave (player)");
				}
			}else {
				p.sendMessage(plugin.getConfig().getString("permission").replaceAll("&", "§"));
			}
		}else {
			Bukkit.getConsoleSender().sendMessage("You cant usage the command in the console");
		}
	}
	// Reached after a usage message, the permission message or a console sender. Returning false
	// lets Bukkit print the registered usage as well.
	return false;
}

}
