/*
 * Keeps at most one pending team invite per invited player, together with the accept and deny
 * menu. invite records the inviter's name and opens the menu for the invited player. takeInvite
 * removes the invite and turns the name back into an online player for TeamCMD. register must run
 * first, since it sets the shared instance and builds the menu.
 */
package Teams.request;

import Main.FFA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Pending team invites, one per invited player, and the menu that answers them.
 */
public class RequestManager {

    /**
     * Null until register runs, so getInstance gives null before then.
     */
    private static RequestManager instance;

    /**
     * Accept (emerald block) and deny (redstone block); PlayerGUI turns the clicks into /team
     * accept and /team deny.
     */
    public static Inventory inviteGui;

    /**
     * Invited player to the inviter's name; a new invite replaces the older one.
     */
    private final Map<UUID, String> invites = new HashMap<UUID, String>();

    public static RequestManager getInstance() {
        return instance;
    }

    public void register(FFA plugin) {
        // A later register replaces both the shared instance and the menu, which drops any pending
        // invites held by the older instance.
        instance = this;
        inviteGui = Bukkit.createInventory(null, 9, "§aTeam Invite");
        ItemStack accept = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta acceptMeta = accept.getItemMeta();
        acceptMeta.setDisplayName("§aAccept");
        accept.setItemMeta(acceptMeta);
        ItemStack deny = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta denyMeta = deny.getItemMeta();
        denyMeta.setDisplayName("§cDeny");
        deny.setItemMeta(denyMeta);
        // Slots 3 and 5 match the layout of the team menu.
        inviteGui.setItem(3, accept);
        inviteGui.setItem(5, deny);
    }

    public void invite(Player inviter, Player invited) {
        invites.put(invited.getUniqueId(), inviter.getName());
        // Every invited player is shown the same shared menu object.
        invited.openInventory(inviteGui);
    }

    /**
     * Takes the player's pending invite: the inviter, or null when there is none or the inviter
     * has left.
     */
    public Player takeInvite(Player invited) {
        String inviter = invites.remove(invited.getUniqueId());
        // The inviter is looked up by name at answer time. If they are offline this gives null,
        // and the invite is already gone.
        return inviter == null ? null : Bukkit.getPlayer(inviter);
    }

}
