/*
 * Opens a single-row, nine-slot menu showing five scenario items (TimeBomb, Fireless, Bowless,
 * Rodless and NoFall). Each has a red name and gold lore lines, placed in slots 0 to 4, with slots
 * 5 to 8 left empty. Senders that are not players are ignored, and players are refused once
 * Manager.meetupIniziato is true.
 */
package Cmds;

import Infos.Manager;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VoteGUI
implements CommandExecutor {
    /**
     * Public and static, so it is reachable without an instance. Each use of the command replaces
     * it, so it always holds the most recently built menu, shared by all players.
     */
    public static Inventory inv;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        Player p = (Player)sender;
        if (Manager.meetupIniziato) {
            p.sendMessage(ChatColor.RED + "You can't use this! The game has already started!");
            return true;
        }
        inv = Bukkit.createInventory(null, 9, "Vote Scenarios!");
        // Each array becomes one item's lore through Arrays.asList, with one tooltip line per
        // element. The § codes colour the text gold.
        String[] timebombLore = new String[]{"§6When a player dies,their loot wiil drop into a chest.", "§6After 30 seconds the chest will explode!"};
        String[] firelessLore = new String[]{"§6You can't take fire damage!!"};
        String[] bowlessLore = new String[]{"§6Anyone can't use or craft a bow!"};
        String[] rodlessLore = new String[]{"§6Anyone can't use or craft a rod!"};
        String[] nofallLore = new String[]{"§6You can't take fall damage!"};
        ItemStack tBomb = new ItemStack(Material.TNT);
        ItemMeta tBombMeta = tBomb.getItemMeta();
        tBombMeta.setDisplayName("§cTimeBomb");
        tBombMeta.setLore(Arrays.asList(timebombLore));
        tBomb.setItemMeta(tBombMeta);
        ItemStack fLess = new ItemStack(Material.FIRE);
        ItemMeta fLessMeta = fLess.getItemMeta();
        fLessMeta.setDisplayName("§cFireless");
        fLessMeta.setLore(Arrays.asList(firelessLore));
        fLess.setItemMeta(fLessMeta);
        ItemStack bow = new ItemStack(Material.BOW);
        ItemMeta bowMeta = bow.getItemMeta();
        bowMeta.setDisplayName("§cBowless");
        bowMeta.setLore(Arrays.asList(bowlessLore));
        bow.setItemMeta(bowMeta);
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta rodMeta = rod.getItemMeta();
        rodMeta.setDisplayName("§cRodless");
        rodMeta.setLore(Arrays.asList(rodlessLore));
        rod.setItemMeta(rodMeta);
        ItemStack fall = new ItemStack(Material.DIAMOND_BOOTS);
        ItemMeta fallMeta = fall.getItemMeta();
        fallMeta.setDisplayName("§cNoFall");
        fallMeta.setLore(Arrays.asList(nofallLore));
        fall.setItemMeta(fallMeta);
        // The item order here sets which slot each scenario takes. The slot index is the item's
        // position from the left of the single row.
        VoteGUI.inv.setItem(0, tBomb);
        VoteGUI.inv.setItem(1, fLess);
        VoteGUI.inv.setItem(2, bow);
        VoteGUI.inv.setItem(3, rod);
        VoteGUI.inv.setItem(4, fall);
        p.openInventory(inv);
        return true;
    }
}
