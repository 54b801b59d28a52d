// Stand-in for Bukkit 1.8's PlayerChatEvent, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
	public PlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
