/*
 * Builds a 45-slot chest menu (five rows of nine) showing the sending player's own stats as named
 * items, then opens it for them. Senders that are not players are ignored silently, and nothing
 * opens while FFA.statsEnabled is false. Values come from Sql, and item names take their colour
 * prefix from Color.MainColor.
 */
package Cmds;

import Main.FFA;
import Main.Sql;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StatsGUI
implements CommandExecutor {
    private FileConfiguration config;

    public StatsGUI(FFA plugin) {
        this.config = plugin.getConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        if (!FFA.statsEnabled) {
            sender.sendMessage(ChatColor.RED + "Stats are not enabled!");
            return true;
        }
        Player p = (Player)sender;
        int kills = Sql.getKills(p);
        int deaths = Sql.getDeaths(p);
        // Zero deaths gives a ratio of 0.0. The value is joined to the name without formatting, so
        // 10 kills and 3 deaths shows as 3.3333333333333335.
        double kdr = deaths == 0 ? 0.0 : (double)kills / deaths;
        int wins = Sql.getWins(p);
        int mp = Sql.getMatchPlayed(p);
        Inventory inv = Bukkit.createInventory(null, 45, "Stats");
        ItemStack Wins = new ItemStack(Material.DIAMOND);
        ItemMeta WinsMeta = Wins.getItemMeta();
        ItemStack Kills = new ItemStack(Material.IRON_SWORD);
        ItemMeta KillsMeta = Kills.getItemMeta();
        // In the legacy material set, SKULL_ITEM with data value 3 is a player head. Setting the
        // owner shows the sender's skin on it.
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta headMeta = (SkullMeta)head.getItemMeta();
        headMeta.setOwner(sender.getName());
        headMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + sender.getName());
        head.setItemMeta(headMeta);
        ItemStack death = new ItemStack(Material.TNT);
        ItemMeta deathMeta = death.getItemMeta();
        deathMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Deaths: " + ChatColor.GOLD + deaths);
        death.setItemMeta(deathMeta);
        ItemStack point = new ItemStack(Material.GOLD_INGOT);
        ItemMeta pointMeta = point.getItemMeta();
        pointMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Match Played: " + ChatColor.GOLD + mp);
        point.setItemMeta(pointMeta);
        ItemStack kdri = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta kdriMeta = kdri.getItemMeta();
        kdriMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Kdr: " + ChatColor.GOLD + kdr);
        kdri.setItemMeta(kdriMeta);
        WinsMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Wins: " + ChatColor.GOLD + kills);
        Wins.setItemMeta(WinsMeta);
        KillsMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Kills: " + ChatColor.GOLD + kills);
        Kills.setItemMeta(KillsMeta);
        ItemStack rosa = new ItemStack(Material.RED_ROSE);
        ItemMeta rosaMeta = rosa.getItemMeta();
        rosaMeta.setDisplayName(ChatColor.RED + "Coming Soon...");
        rosa.setItemMeta(rosaMeta);
        ItemStack tagInfo = new ItemStack(Material.NAME_TAG);
        ItemMeta tagInfoMeta = tagInfo.getItemMeta();
        tagInfoMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Stats are syncronized in all servers.");
        tagInfo.setItemMeta(tagInfoMeta);
        // The beacon item carries the wins count shown in the menu.
        ItemStack bacon = new ItemStack(Material.BEACON);
        ItemMeta baconMeta = bacon.getItemMeta();
        baconMeta.setDisplayName(FFA.getInstance().getConfig().getString("Color.MainColor") + "Wins: " + ChatColor.GOLD + wins);
        bacon.setItemMeta(baconMeta);
        // A slot is row times nine plus column. The stats fill the middle three columns of rows 1
        // to 3: kills, deaths and matches in 12 to 14, ratio, head and wins in 21 to 23, and
        // placeholders in 30 to 32. Slot 44 is the bottom-right corner.
        inv.setItem(22, head);
        inv.setItem(23, bacon);
        inv.setItem(12, Kills);
        inv.setItem(21, kdri);
        inv.setItem(13, death);
        inv.setItem(14, point);
        inv.setItem(32, rosa);
        inv.setItem(31, rosa);
        inv.setItem(30, rosa);
        inv.setItem(44, tagInfo);
        p.openInventory(inv);
        return true;
    }
}
