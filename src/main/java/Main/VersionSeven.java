/*
 * Sets the server MOTD through the v1_7_R4 server class: seven picks the generating or lobby text
 * from "Meetup Ready.Chunked", and sevenI sets the in-game text.
 */
package Main;

import net.minecraft.server.v1_7_R4.MinecraftServer;

public class VersionSeven {
	
	 public static void seven() {
		 if (!FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked")) {
			 MinecraftServer.getServer().setMotd("§cGenerating the Map!");
			}
			if ((FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked"))) {
				MinecraftServer.getServer().setMotd("§aLobby!");
			}
	}
	 public static void sevenI() {

		 MinecraftServer.getServer().setMotd("§cIn-Game!");
		}

}
