// Stand-in for Bukkit 1.8's AsyncPlayerChatEvent, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
