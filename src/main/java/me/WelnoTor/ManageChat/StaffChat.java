/*
 * Implements /sc for holders of the staff chat permission. With no arguments it toggles the
 * sender's name in Main.sc. Membership makes Events.onChat route the player's normal chat to staff
 * only. The toggle is refused while the player is in VIP chat mode. With arguments it joins them
 * into one message and sends it in the staff format to every online permission holder, the sender
 * included.
 */
package me.WelnoTor.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {
	public Main plugin;
	public StaffChat(Main plugin) {
		this.plugin = plugin;
	}
@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(cmd.getName().equalsIgnoreCase("sc")) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("mchat.staffchat")) {
				if(args.length == 0) {
					//Join or leave the staffchat
					if(Main.vc.contains(p.getName())) {
						// After this refusal the method falls through to return false, so Bukkit
						// may also print the usage.
						p.sendMessage(plugin.getConfig().getString("staffchat.now-in-vc").replaceAll("&", "§"));
					}else if(!Main.sc.contains(p.getName())) {
						Main.sc.add(p.getName());
						p.sendMessage(plugin.getConfig().getString("staffchat.join").replaceAll("&", "§"));
						return true;
					}else {
						Main.sc.remove(p.getName());
						p.sendMessage(plugin.getConfig().getString("staffchat.leave").replaceAll("&", "§"));
						return true;
					}
				}else {
					String msg = "";
			  		for(int i = 0; i < args.length; i++)
			  		{
			  			// Each argument gets a trailing space, so "/sc hi all" yields "hi all "
			  			// with one space at the end.
			  			msg = msg + args[i] + ' ';
			  		}
			  		// The sender holds the permission too, so they see their own message in the
			  		// list of recipients.
			  		for(Player staff : Bukkit.getServer().getOnlinePlayers())
			  		{
			  			if(staff.hasPermission("mchat.staffchat")) {
			  				staff.sendMessage(plugin.getConfig().getString("staffchat.format").replaceAll("&", "§").replace("%player%", p.getName()).replace("%msg%", msg));
		  				}
			  		}
			  		return true;
				}
			}else {
				p.sendMessage(plugin.getConfig().getString("permission").replaceAll("&", "§"));
			}
		}else {
			Bukkit.getConsoleSender().sendMessage("You cant usage the command in the console");
		}
	}
	return false;
}

}
