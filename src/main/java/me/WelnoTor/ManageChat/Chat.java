/*
 * Handles the chat command for players with the chat permission. "clear" pushes each online
 * player's earlier chat out of view and then sends a configured notice. "toggle" flips the shared
 * mute flag on Main, which the chat listener reads, and announces the new state to everyone.
 * Console senders only get a fixed console message.
 */
package me.WelnoTor.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Chat implements CommandExecutor {
	public Main plugin;
	public Chat(Main plugin) {
		this.plugin = plugin;
	}
@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(cmd.getName().equalsIgnoreCase("chat")) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("mchat.chat")) {
				if(args.length == 0) {
					p.sendMessage("§4Usage: §c/chat clear/toggle");
				return true;
				}
				if(args[0].equalsIgnoreCase("clear")) {
					for(Player ps : Bukkit.getServer().getOnlinePlayers())
					{
						// Sending 100 blank lines to each player scrolls older messages off their
						// chat window before the clear notice arrives.
						for(int x = 0; x < 100; x++) 
						{
							ps.sendMessage(" ");
						}
						// Config text uses '&' color codes, which are turned into section signs.
						// %player% becomes the name of whoever ran the clear, not the name of the
						// receiver.
						ps.sendMessage(plugin.getConfig().getString("chat.clear").replaceAll("&", "§").replace("%player%", p.getName()));
					}
					return true;
				}else if(args[0].equalsIgnoreCase("toggle")) {
					// Main.cm is static, so this flip is seen at once by Events.onChat for every
					// player.
					if(Main.cm == false) {
						Main.cm = true;
						Bukkit.broadcastMessage(plugin.getConfig().getString("chat.toggle-mute").replaceAll("&", "§").replace("%player%", p.getName()));
						return true;
					}else if(Main.cm == true) {
						Main.cm = false;
						Bukkit.broadcastMessage(plugin.getConfig().getString("chat.toggle-unmute").replaceAll("&", "§").replace("%player%", p.getName()));
						return true;
					}
				}else {
					p.sendMessage("§4Usage: §c/chat clear/toggle");
				}
			}else{
				p.sendMessage(plugin.getConfig().getString("permission").replaceAll("&", "§"));
			}
		}else {
			Bukkit.getConsoleSender().sendMessage("You cant usage the command in the console");
		}
	}
	// Reached after the permission message, after an unknown subcommand or for a console sender.
	// Returning false lets Bukkit print the command's registered usage.
	return false;
}

}
