// Stand-in for Bukkit 1.8's Player, not the real one: an online player with a fixed set of
// permissions, whose messages the stand-in server prints.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public abstract class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	protected Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}
}
