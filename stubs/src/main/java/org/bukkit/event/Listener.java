// Stand-in for Bukkit 1.8's Listener, not the real one.
package org.bukkit.event;

public interface Listener {
}
