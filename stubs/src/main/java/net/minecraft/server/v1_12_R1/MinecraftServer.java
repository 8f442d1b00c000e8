// Stand-in for the 1.12 server's internal MinecraftServer (v1_12_R1): only its MOTD, kept by the stand-in server.
package net.minecraft.server.v1_12_R1;

import org.bukkit.*;

public class MinecraftServer {
	private static final MinecraftServer SERVER = new MinecraftServer();

	public static MinecraftServer getServer() { return SERVER; }

	public void setMotd(String motd) { Bukkit.getServer().setMotd(motd); }
}
