// Stand-in for the 1.7 server's internal MinecraftServer (v1_7_R4): only its MOTD, kept by the stand-in server.
package net.minecraft.server.v1_7_R4;

import org.bukkit.*;

public class MinecraftServer {
	private static final MinecraftServer SERVER = new MinecraftServer();

	public static MinecraftServer getServer() { return SERVER; }

	public void setMotd(String motd) { Bukkit.getServer().setMotd(motd); }
}
