/*
 * Holds shared static state for the plugin: vote tallies and flags for three game modes, a player
 * array, and two parallel ten-slot arrays that setHelmetti fills with dyed leather helmets and
 * matching colour codes. The fields belong to the class rather than to instances, so every caller
 * sees the same values. setHelmetti must run before either array is read, or the entries are still
 * null.
 */
package Datas;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Datas_2 {
    // Votazioni
    public static int votoUHC = 0;
    /**
     * The three tallies start at zero, and nothing in this class increments or resets them.
     */
    public static int votoSG = 0;
    public static int votoMinez = 0;
    /**
     * These flags and the modalita flags below all start false, and no code in this class sets
     * them.
     */
    public static boolean votatoUHC = false;
    public static boolean votatoSG = false;
    public static boolean votatoMinez = false;
    public static boolean modalitaUHC = false;
    public static boolean modalitaSG = false;
    public static boolean modalitaMinez = false;
    //Varie
    public static Player[] arrayPlayer;
    /**
     * The length of ten matches the ten helmets that setHelmetti builds, so indexes 0 to 9 are the
     * only valid ones.
     */
    public static ItemStack[] elmettiColorati = new ItemStack[10];
    /**
     * This array is parallel to elmettiColorati: the code at index i belongs to the helmet at the
     * same index.
     */
    public static String[] colori = new String[10];
    /**
     * Each call builds ten new single helmets and overwrites both arrays. The helmets share one
     * display name and differ only in name colour and dye.
     */
    public static void setHelmetti(){
        ItemStack helmet1 = new ItemStack(Material.LEATHER_HELMET,1);
        // The cast relies on leather helmets carrying LeatherArmorMeta. The edited meta only
        // reaches the item through the setItemMeta call that follows.
        LeatherArmorMeta meta1 = (LeatherArmorMeta) helmet1.getItemMeta();
        meta1.setDisplayName(ChatColor.AQUA+"Special Helmet");
        meta1.setColor(Color.AQUA);
        helmet1.setItemMeta(meta1);
        ItemStack helmet2 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta2 = (LeatherArmorMeta) helmet2.getItemMeta();
        meta2.setDisplayName(ChatColor.GRAY+"Special Helmet");
        // The name colour and the dye do not always share a name. Here a GRAY name is paired with
        // SILVER dye, and later entries pair RED with ORANGE and LIGHT_PURPLE with PURPLE.
        meta2.setColor(Color.SILVER);
        helmet2.setItemMeta(meta2);
        ItemStack helmet3 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta3 = (LeatherArmorMeta) helmet3.getItemMeta();
        meta3.setDisplayName(ChatColor.BLUE+"Special Helmet");
        meta3.setColor(Color.BLUE);
        helmet3.setItemMeta(meta3);
        ItemStack helmet4 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta4 = (LeatherArmorMeta) helmet4.getItemMeta();
        meta4.setDisplayName(ChatColor.DARK_PURPLE+"Special Helmet");
        meta4.setColor(Color.FUCHSIA);
        helmet4.setItemMeta(meta4);
        ItemStack helmet5 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta5 = (LeatherArmorMeta) helmet5.getItemMeta();
        meta5.setDisplayName(ChatColor.GREEN+"Special Helmet");
        meta5.setColor(Color.LIME);
        helmet5.setItemMeta(meta5);
        ItemStack helmet6 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta6 = (LeatherArmorMeta) helmet6.getItemMeta();
        meta6.setDisplayName(ChatColor.RED+"Special Helmet");
        meta6.setColor(Color.ORANGE);
        helmet6.setItemMeta(meta6);
        ItemStack helmet7 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta7 = (LeatherArmorMeta) helmet7.getItemMeta();
        meta7.setDisplayName(ChatColor.DARK_RED+"Special Helmet");
        meta7.setColor(Color.RED);
        helmet7.setItemMeta(meta7);
        ItemStack helmet8 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta8 = (LeatherArmorMeta) helmet8.getItemMeta();
        meta8.setDisplayName(ChatColor.LIGHT_PURPLE+"Special Helmet");
        meta8.setColor(Color.PURPLE);
        helmet8.setItemMeta(meta8);
        ItemStack helmet9 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta9 = (LeatherArmorMeta) helmet9.getItemMeta();
        meta9.setDisplayName(ChatColor.WHITE+"Special Helmet");
        meta9.setColor(Color.WHITE);
        helmet9.setItemMeta(meta9);
        ItemStack helmet10 = new ItemStack(Material.LEATHER_HELMET,1);
        LeatherArmorMeta meta10 = (LeatherArmorMeta) helmet10.getItemMeta();
        meta10.setDisplayName(ChatColor.YELLOW+"Special Helmet");
        meta10.setColor(Color.YELLOW);
        helmet10.setItemMeta(meta10);

        // The order fixes each index. For example, index 5 holds the orange-dyed helmet whose name
        // is in red.
        elmettiColorati[0] = helmet1;
        elmettiColorati[1] = helmet2;
        elmettiColorati[2] = helmet3;
        elmettiColorati[3] = helmet4;
        elmettiColorati[4] = helmet5;
        elmettiColorati[5] = helmet6;
        elmettiColorati[6] = helmet7;
        elmettiColorati[7] = helmet8;
        elmettiColorati[8] = helmet9;
        elmettiColorati[9] = helmet10;

        colori[0] = "\u00a7b";
        colori[1] = "\u00a77";
        colori[2] = "\u00a71";
        colori[3] = "\u00a75";
        colori[4] = "\u00a7a";
        colori[5] = "\u00a7c";
        colori[6] = "\u00a74";
        colori[7] = "\u00a7d";
        colori[8] = "\u00a7f";
        colori[9] = "\u00a7e";
    }

}
