/*
 * Sets the server MOTD through the v1_12_R1 server class: twelve picks the generating or lobby
 * text from "Meetup Ready.Chunked", and twelveI sets the in-game text.
 */
package Main;

import net.minecraft.server.v1_12_R1.MinecraftServer;

public class VersionTwelve {
	
	 public static void twelve() {
		 if (!FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked")) {
			 MinecraftServer.getServer().setMotd("§cGenerating the Map!");
			}
			if ((FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked"))) {
				MinecraftServer.getServer().setMotd("§aLobby!");
			}
	}
	 public static void twelveI() {

		 MinecraftServer.getServer().setMotd("§cIn-Game!");
		}

}
