/*
 * Prefixes chat lines with the sender's team id in brackets when they have a team. The two %s
 * slots take the name and the message.
 */
package Events;

import Teams.Team;
import Teams.TeamManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		Team team = TeamManager.getInstance().getTeam(p);

		if (team == null)
			e.setFormat("§f%s: §f%s");
		else
			e.setFormat("§7[§f" + team.getId() + "§7]§f%s: §f%s");
	}

}
