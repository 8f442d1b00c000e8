/*
 * Records one player's meetup state: whether they are alive, whether they have died, their kills
 * and wins, and the armour and inventory they held when they died.
 */
package Teams;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * One player in the meetup: alive or dead, kills and wins, and what they wore and carried when
 * they died.
 */
public class UHCPlayer {

    private boolean alive = true;
    /**
     * Kept apart from alive and changed only through setDied.
     */
    private boolean died = false;
    private int kills = 0;
    private int wins = 0;
    /**
     * Both arrays start empty rather than null, so they can be looped over before any death is
     * recorded.
     */
    private ItemStack[] lastArmour = new ItemStack[0];
    private ItemStack[] lastInventory = new ItemStack[0];

    public boolean isAlive() {
        return alive;
    }

    public void setPlayerAlive(boolean alive) {
        this.alive = alive;
    }

    public void setDied(boolean died) {
        this.died = died;
    }

    public int getKills() {
        return kills;
    }

    public void addKill() {
        kills++;
    }

    public void addWin() {
        wins++;
    }

    /**
     * Keeps only the pieces worn, since the armour is handed to Inventory.addItem, which takes no
     * null.
     */
    public void setLastArmour(ItemStack[] armour) {
        List<ItemStack> worn = new ArrayList<ItemStack>();
        for (ItemStack piece : armour) {
            if (piece != null && piece.getType() != Material.AIR) {
                worn.add(piece);
            }
        }
        // Builds a new array, so later changes to the array passed in do not reach it. For
        // example, helmet, null, AIR, boots becomes just helmet, boots.
        lastArmour = worn.toArray(new ItemStack[0]);
    }

    public ItemStack[] lastArmour() {
        return lastArmour;
    }

    public void setLastInventory(ItemStack[] inventory) {
        // Stores the array as given, nulls included, with no filtering or copying, unlike
        // setLastArmour.
        lastInventory = inventory;
    }

    public ItemStack[] lastInventory() {
        return lastInventory;
    }

}
