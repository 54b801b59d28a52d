// Stand-in for Minecraft 1.8's server-side player (v1_8_R1), not the real one: only its latency.
package net.minecraft.server.v1_8_R1;

public class EntityPlayer {
	public int ping;
}
