// Stand-in for Bukkit 1.8's PlayerCommandPreprocessEvent, not the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}
}
