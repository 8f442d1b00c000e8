// Stand-in for the 1.8 server's internal MinecraftServer (v1_8_R3): only its MOTD, kept by the stand-in server.
package net.minecraft.server.v1_8_R3;

import org.bukkit.*;

public class MinecraftServer {
	private static final MinecraftServer SERVER = new MinecraftServer();

	public static MinecraftServer getServer() { return SERVER; }

	public void setMotd(String motd) { Bukkit.getServer().setMotd(motd); }
}
