// Stand-in for Bukkit 1.8's static gateway, not the real one: it hands each call on to the one
// stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static String getServerName() {
		return "Stand-in Server";
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
