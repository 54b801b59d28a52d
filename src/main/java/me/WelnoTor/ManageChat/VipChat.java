/*
 * Implements /vc for holders of the VIP chat permission. With no arguments it toggles the sender's
 * name in Main.vc, which makes Events.onChat send their normal chat to VIP holders only. The
 * toggle is refused while the player is in staff chat mode. With arguments it joins them into one
 * message and sends it in the VIP format to every online permission holder, including the sender.
 */
package me.WelnoTor.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VipChat implements CommandExecutor{
	public Main plugin;
	public VipChat(Main plugin) {
		this.plugin = plugin;
	}
@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(cmd.getName().equalsIgnoreCase("vc")) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("mchat.vipchat")) {
				if(args.length == 0) {
					//Join or leave the vipchat
					if(Main.sc.contains(p.getName())) {
						// After this refusal the method falls through to return false, so Bukkit
						// may also print the usage.
						p.sendMessage(plugin.getConfig().getString("vipchat.now-in-sc").replaceAll("&", "§"));
					}else if(!Main.vc.contains(p.getName())) {
						Main.vc.add(p.getName());
						p.sendMessage(plugin.getConfig().getString("vipchat.join").replaceAll("&", "§"));
						return true;
					}else {
						Main.vc.remove(p.getName());
						p.sendMessage(plugin.getConfig().getString("vipchat.leave").replaceAll("&", "§"));
						return true;
					}
				}else {
					String msg = "";
			  		for(int i = 0; i < args.length; i++)
			  		{
			  			// Each argument is followed by a space, so "/vc hi all" yields "hi all "
			  			// with a trailing space.
			  			msg = msg + args[i] + ' ';
			  		}
			  		for(Player vip : Bukkit.getServer().getOnlinePlayers())
			  		{
			  			if(vip.hasPermission("mchat.vipchat")) {
			  				vip.sendMessage(plugin.getConfig().getString("vipchat.format").replaceAll("&", "§").replace("%player%", p.getName()).replace("%msg%", msg));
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
