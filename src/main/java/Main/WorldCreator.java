/*
 * Prepares uhc_world when constructed, acting on the "Meetup Ready.Chunked" config flag. If the
 * map is not marked chunked, the old world is unloaded and its folder deleted. The world is then
 * created if loadWorld is set, and if fillWorld is set the WorldBorder plug-in is told to set a
 * 300 border and fill it. GameManager must already exist, since the fill marks the map as
 * generating.
 */
package Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Loads uhc_world once the map is chunked. Until then it makes the world anew and has the
 * WorldBorder plug-in fill it; WorldBorderFillListener marks it chunked when the fill ends.
 */
public class WorldCreator {

    /**
     * The border at the start of a meetup, above the first shrink to 150.
     */
    private static final int START_BORDER = 300;

    public WorldCreator(boolean loadWorld, boolean fillWorld) {
        // The flag is read once per construction and decides both the delete and the fill.
        boolean chunked = FFA.getInstance().getConfig().getBoolean("Meetup Ready.Chunked");
        // The border goes back to 300 on every construction, even when the map is already chunked.
        FFA.currentBorder = START_BORDER;
        if (!chunked) {
            World old = Bukkit.getWorld("uhc_world");
            if (old != null) {
                // The world is unloaded without saving before its folder is deleted.
                Bukkit.unloadWorld(old, false);
            }
            // delete copes with a folder that does not exist, since listFiles then gives null and
            // nothing is recursed into.
            delete(new File(Bukkit.getWorldContainer(), "uhc_world"));
        }
        if (loadWorld) {
            // createWorld loads uhc_world if its folder exists and generates a new one if it was
            // just deleted.
            Bukkit.createWorld(new org.bukkit.WorldCreator("uhc_world"));
        }
        if (fillWorld && !chunked) {
            GameManager.getGameManager().setMapGenerating(true);
            // The border is set before the fill so the fill covers the 300 radius around 0, 0.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "wb uhc_world set " + START_BORDER + " " + START_BORDER + " 0 0");
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "wb uhc_world fill");
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "wb fill confirm");
        }
    }

    /**
     * Deletes depth first, with children before their folder, since a directory must be empty to
     * be removed.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

}
