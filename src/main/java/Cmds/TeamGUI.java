/*
 * Serves the team menu: /teamgui opens one shared nine-slot inventory built when the class loads.
 * openSpectateGUI builds the menu of players to invite. The menu's items only carry names, and the
 * clicks are handled elsewhere by matching menu and item names.
 */
package Cmds;

import Events.SpectateGUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * /teamgui: a head that opens the players to invite and redstone that leaves the team; PlayerGUI
 * handles the clicks.
 */
public class TeamGUI
implements CommandExecutor {
    /**
     * Built when the class loads, since PlayerGUI compares every clicked menu's name with it.
     */
    public static Inventory inv = Bukkit.createInventory(null, 9, "§aTeam Menu");

    static {
        // The same two items stay in the shared menu for the life of the server.
        ItemStack invite = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        ItemMeta inviteMeta = invite.getItemMeta();
        inviteMeta.setDisplayName("§aInvite Players");
        invite.setItemMeta(inviteMeta);
        ItemStack leave = new ItemStack(Material.REDSTONE);
        ItemMeta leaveMeta = leave.getItemMeta();
        leaveMeta.setDisplayName("§cLeave Team");
        leave.setItemMeta(leaveMeta);
        // Slots 3 and 5 of the nine leave slot 4 empty between the two buttons.
        inv.setItem(3, invite);
        inv.setItem(5, leave);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console gets no message, and returning true keeps Bukkit from printing usage.
        if (!(sender instanceof Player)) {
            return true;
        }
        ((Player)sender).openInventory(inv);
        return true;
    }

    /**
     * A head for each other online player, named with that player's name, which ListenerTeamGUI
     * turns into /team invite.
     */
    public static void openSpectateGUI(Player player, Player[] players, int rows, ItemStack head) {
        // headMenu is reused with a different title, and SpectateGUI.onClick only acts on its own
        // title, so clicks here never teleport.
        player.openInventory(SpectateGUI.headMenu("§cPlayers to Invite", player, players, rows, head));
    }
}
