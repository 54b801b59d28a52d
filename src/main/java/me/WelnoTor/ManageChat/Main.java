/*
 * Entry point of the plugin. On enable it prints a banner, writes the default config if none
 * exists, registers the Events listener and binds each command to its executor. Every executor
 * gets this instance so it can read the config. It holds the state shared by those classes: the
 * names of players in staff or VIP chat mode and the global mute flag. It also handles /mchat
 * itself, showing help or author info or reloading the config.
 */
package me.WelnoTor.ManageChat;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor {
	/**
	 * Names of players whose plain chat goes to staff chat. StaffChat toggles entries and
	 * Events.onChat reads them. A name leaves the list when its player runs /sc again with no
	 * arguments.
	 */
	public static ArrayList<String> sc = new ArrayList<String>();
	/**
	 * Names in VIP chat mode, toggled by VipChat and read the same way by Events.onChat.
	 */
	public static ArrayList<String> vc = new ArrayList<String>();
	/**
	 * Global mute flag, flipped by /chat toggle. It lives only in memory, so it starts false on
	 * each enable.
	 */
	public static boolean cm = false;
	public Server server;
	public Logger log;
	public String lastversion;
	@Override
	public void onEnable() {
		Bukkit.getServer().getConsoleSender().sendMessage("==================");
		Bukkit.getServer().getConsoleSender().sendMessage("ManageChat By DevAuthor v1.0");
		Bukkit.getServer().getConsoleSender().sendMessage("Running in " + Bukkit.getServerName());
		Bukkit.getServer().getConsoleSender().sendMessage("==================");
		// saveDefaultConfig writes config.yml from the jar only when no file exists, so a server's
		// edits are kept.
		saveDefaultConfig();
		saveConfig();
		registerEvents();
		registerCommands();
	}
	public void registerEvents() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		// A single Events instance handles all chat and command events.
		pm.registerEvents(new Events(this), this);
	}
	
	public void registerCommands() {
		// Every name bound here must be declared in the plugin description, since getCommand
		// returns null for an undeclared name.
		getCommand("mchat").setExecutor(this);
		getCommand("sc").setExecutor(new StaffChat(this));
		getCommand("vc").setExecutor(new VipChat(this));
		getCommand("chat").setExecutor(new Chat(this));
		getCommand("fake").setExecutor(new Fake(this));
		getCommand("yt").setExecutor(new YouTube(this));
		// The Ping executor casts to version-specific server classes, so it is bound only when the
		// version string contains "1.8". Any string containing "1.8.8" also contains "1.8", so the
		// second test decides alone.
		if (getServer().getVersion().contains("1.8.8") || getServer().getVersion().contains("1.8")) {
		getCommand("ping").setExecutor(new Ping(this));
		}else {
			Bukkit.getServer().getConsoleSender().sendMessage("The server isn't 1.8 - 1.8.8, please Update or outdate the server");
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("mchat")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// With no argument, and with any argument other than author or reload, the same
				// help list is shown.
				if(p.hasPermission("mchat.help")) {
					if(args.length == 0) {
						p.sendMessage(" ");
						p.sendMessage("§3§l§k||§b§lManage§f§lChat v1.0§3§l§k||");
						p.sendMessage(" ");
						p.sendMessage("§b/sc §3<message>");
						p.sendMessage("§b/vc §3<message>");
						p.sendMessage("§b/chat §3<clear/toggle>");
						p.sendMessage("§b/fake §3<join/leave> <name>");
						p.sendMessage("§b/yt §3<player>");
						p.sendMessage("§b/mchat §3reload");
						p.sendMessage("§b/ping §3<player>");
						p.sendMessage("§b/mchat §3author");
						p.sendMessage(" ");
						p.sendMessage("§3§l§k||§3§lBy §b§lDev§f§lAuthor§3§l§k||");
						p.sendMessage(" ");
						return true;
					}else if(args[0].equalsIgnoreCase("author")) {
						p.sendMessage(" ");
						p.sendMessage("§3=========================");
						p.sendMessage("§3§lAuthor:");
						p.sendMessage("§b§lDev§f§lAuthor");
						p.sendMessage("§6§lSpigot:");
						p.sendMessage("§ehttps://forum.example/members/devauthor/");
						p.sendMessage("§3§lTwitter:");
						p.sendMessage("§bhttps://social.example/devauthor/");
						p.sendMessage("§1§lFaceBook:");
						p.sendMessage("§9https://profile.example/devauthor/");
						p.sendMessage("§3=========================");
						p.sendMessage(" ");
						return true;
					}else if(args[0].equalsIgnoreCase("reload")) {
						// The notice is read before reloadConfig, so its text comes from the
						// config loaded before the reload.
						p.sendMessage(getConfig().getString("reload").replaceAll("&", "§"));
						this.reloadConfig();
						return true;
					}else {
						p.sendMessage(" ");
						p.sendMessage("§3§l§k||§b§lManage§f§lChat v1.0§3§l§k||");
						p.sendMessage(" ");
						p.sendMessage("§b/sc §3<message>");
						p.sendMessage("§b/vc §3<message>");
						p.sendMessage("§b/chat §3<clear/toggle>");
						p.sendMessage("§b/fake §3<join/leave> <name>");
						p.sendMessage("§b/yt §3<player>");
						p.sendMessage("§b/mchat §3reload");
						p.sendMessage("§b/ping §3<player>");
						p.sendMessage("§b/mchat §3author");
						p.sendMessage(" ");
						p.sendMessage("§3§l§k||§3§lBy §b§lDev§f§lAuthor§3§l§k||");
						p.sendMessage(" ");
						return true;
					}
				}else {
					p.sendMessage(getConfig().getString("permission").replaceAll("&", "§"));
				}
			}else {
				Bukkit.getConsoleSender().sendMessage("You cant usage the command in the console");
			}
		}
		return false;
	}
}
