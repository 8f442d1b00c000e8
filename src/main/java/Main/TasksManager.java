/*
 * Moves players within uhc_world under a square border that reaches FFA.currentBorder blocks from
 * 0, 0 on each axis. scatterPlayer picks a random spot inside it, and checkBorder clamps players
 * back in. shrinkBorder changes the radius that both of them read and passes it to the WorldBorder
 * plug-in. Every placement goes through ground, which lands on the top block.
 */
package Main;

import Cmds.GRunnable;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Places players in uhc_world and keeps them inside the border, FFA.currentBorder blocks around
 * 0, 0 on both axes.
 */
public class TasksManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final TasksManager instance = new TasksManager();

    private final Random random = new Random();

    public static TasksManager getInstance() {
        return instance;
    }

    /**
     * A random spot inside the border, one block above the ground, in survival, since PlayerPvp
     * cancels every hit from an adventure-mode player.
     */
    public void scatterPlayer(Player player) {
        World world = Bukkit.getWorld("uhc_world");
        // With currentBorder 300, nextInt(601) gives 0 to 600, and subtracting 300 gives -300 to
        // 300 inclusive, the full width of the border.
        int x = random.nextInt(FFA.currentBorder * 2 + 1) - FFA.currentBorder;
        int z = random.nextInt(FFA.currentBorder * 2 + 1) - FFA.currentBorder;
        player.teleport(ground(world, x, z));
        player.setGameMode(GameMode.SURVIVAL);
    }

    /**
     * A player in uhc_world past the border is moved to the nearest spot inside it, on the ground.
     */
    public void checkBorder(Player player) {
        Location location = player.getLocation();
        if (location.getWorld() != Bukkit.getWorld("uhc_world")) {
            return;
        }
        // Each axis is clamped on its own. With border 150, a player at x=200, z=-170 goes to
        // x=150, z=-150.
        int x = Math.max(-FFA.currentBorder, Math.min(FFA.currentBorder, location.getBlockX()));
        int z = Math.max(-FFA.currentBorder, Math.min(FFA.currentBorder, location.getBlockZ()));
        // A player already inside has unchanged coordinates and is not teleported.
        if (x != location.getBlockX() || z != location.getBlockZ()) {
            player.teleport(ground(location.getWorld(), x, z));
        }
    }

    /**
     * The middle of the block above the ground at x, z.
     */
    private static Location ground(World world, int x, int z) {
        // The y of 0 is only a placeholder, since getHighestBlockAt looks at x and z alone. Adding
        // 0.5 on x and z centres the player on the block.
        return world.getHighestBlockAt(new Location(world, x, 0, z)).getLocation().add(0.5, 1.0, 0.5);
    }

    /**
     * The new size is the border that the sidebar shows and checkBorder keeps; the WorldBorder
     * plug-in gets the same radius.
     */
    public void shrinkBorder(int size, GRunnable runnable) {
        // currentBorder is set before the command, so checkBorder and scatterPlayer use the new
        // radius straight away.
        FFA.currentBorder = size;
        // The same size is given for both radii, centred on 0 0, matching the square that
        // checkBorder keeps.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "wb uhc_world set " + size + " " + size + " 0 0");
    }

}
