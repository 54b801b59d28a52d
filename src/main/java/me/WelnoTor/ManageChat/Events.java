/*
 * Listens to chat and command events to filter and reroute messages. filterChat cancels chat that
 * holds any configured word or address fragment and runs a configured console command for each
 * match. onChat enforces the mute flag Main.cm and diverts messages from players in Main.sc or
 * Main.vc to permission holders only. onCommand blocks listed commands, alerts staff about them,
 * and hides the plugin list from players without permission. Config values are read on every
 * event, so a reload takes effect at once.
 */
package me.WelnoTor.ManageChat;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Events implements Listener {
	public Main plugin;
	public Events(Main plugin) {
		this.plugin = plugin;
	}
    //Strings
	public String msg = "";
	String mg = "";
	//Events
	@EventHandler	
	public void filterChat(PlayerChatEvent e) {
		// Matching is a case-insensitive substring test, so a listed word also hits longer words
		// that contain it. Each matching entry runs its command separately, so one message can
		// trigger several commands.
		List<String> words = plugin.getConfig().getStringList("antiswear.words");
		for(int x = 0;x < words.size(); x++) {
		    String wd = words.get(x);
		    if(e.getMessage().toLowerCase().contains(wd.toLowerCase()) && !e.getPlayer().hasPermission("mchat.bypass")) {
		    	// The configured command runs as the console, with %player% replaced by the
		    	// sender's name.
		    	Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), plugin.getConfig().getString("antiswear.commands.word").replace("%player%", e.getPlayer().getName()));
		    	if(!e.isCancelled()){
		    		e.setCancelled(true);
		    	}
		    }
		}
		// Address entries use the same substring check as words but run their own configured
		// command.
		List<String> ips = plugin.getConfig().getStringList("antiswear.ips");
		for(int x = 0;x < ips.size(); x++) {
		    String wd = ips.get(x);
		    if(e.getMessage().toLowerCase().contains(wd.toLowerCase()) && !e.getPlayer().hasPermission("mchat.bypass")) {
		    	Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), plugin.getConfig().getString("antiswear.commands.ip").replace("%player%", e.getPlayer().getName()));
		    	if(!e.isCancelled()){
		    		e.setCancelled(true);
		    	}
		    }
		}
	}
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if(Main.cm == false) {
			// When cm is false, the event keeps whatever cancellation an earlier listener set.
		}else if(Main.cm == true){
			// While muted, players with the bypass permission still chat normally. Everyone else
			// is cancelled and told so.
			if(!e.getPlayer().hasPermission("mchat.bypass")) {
				if(!e.isCancelled()) {
					e.setCancelled(true);
				}
				e.getPlayer().sendMessage(plugin.getConfig().getString("chat.try-chat").replaceAll("&", "§"));
			}
		}
		// A staff-mode message is cancelled for public chat as soon as one online player holds the
		// staff permission, and each holder gets it in the staff format. If no online player holds
		// it, nothing cancels the message and it reaches public chat.
		if(Main.sc.contains(e.getPlayer().getName())){
			for(Player staff : Bukkit.getServer().getOnlinePlayers()) 
			{
				if(staff.hasPermission("mchat.staffchat")) 
				{
					if(!e.isCancelled()) 
					{
						e.setCancelled(true);
					}
					staff.sendMessage(plugin.getConfig().getString("staffchat.format").replaceAll("&", "§").replace("%player%", e.getPlayer().getName()).replace("%msg%", e.getMessage()));
				}
			}
		}
		// The VIP path works the same way. StaffChat and VipChat refuse to put a player in both
		// sets, so one message takes at most one of these paths.
		if(Main.vc.contains(e.getPlayer().getName())) 
		{
			for(Player vips : Bukkit.getServer().getOnlinePlayers()) 
			{
				if(vips.hasPermission("mchat.vipchat")) 
				{
					if(!e.isCancelled()) 
					{
						e.setCancelled(true);
					}
					vips.sendMessage(plugin.getConfig().getString("vipchat.format").replaceAll("&", "§").replace("%player%", e.getPlayer().getName()).replace("%msg%", e.getMessage()));
				}
			}
		}
	}
	@EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e)
    {
        List<String> commands = plugin.getConfig().getStringList("cmds-protect.commands");
            for(int x = 0;x < commands.size(); x++)
            {
                String wd = commands.get(x);
                // The message keeps its leading slash, so a listed "op" matches "/op" and "/op x"
                // but not "/opx".
                if((e.getMessage().toLowerCase() + " ").startsWith("/" + wd.toLowerCase() + " "))
                {
                    // Only the first matching entry of an uncancelled event cancels it and alerts
                    // staff. Later matches, or an event another listener already cancelled, send
                    // no alert.
                    if(!e.isCancelled())
                    {
                    
                        e.setCancelled(true);
                        for(Player st : Bukkit.getServer().getOnlinePlayers())
                        {
                            if(st.hasPermission("mchat.seecmd"))
                            {
                            // %command% receives the full typed line, arguments included.
                            st.sendMessage(plugin.getConfig().getString("cmds-protect.staff-message").replaceAll("&", "§").replace("%player%", e.getPlayer().getName()).replace("%command%", e.getMessage()));
                            }
                        }
                    }
               }
           }
           // Only the first word is tested, against the whole pattern. "/pl", "/plugin" and
           // "/plugins" are caught in any case, while "/plug" or "/pl2" are not.
           if(e.getMessage().toLowerCase().split(" ")[0].matches("/plugins?|/pl") && !e.getPlayer().hasPermission("mchat.plugins")) 
   		{
   			e.setCancelled(true);
   			e.getPlayer().sendMessage(plugin.getConfig().getString("plugin-protect").replaceAll("&", "§").replace("%player%", e.getPlayer().getName()));
   		}
      }
}
