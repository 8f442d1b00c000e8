/*
 * Holds the state of the current meetup in one shared instance. Every constructor call replaces
 * the instance that getGameManager returns. The host name, running, border-shrink and
 * map-generating flags live on that instance, while the border and main colour are read through
 * FFA.
 */
package Main;

/**
 * The state of the current meetup. A new GameManager replaces the one getGameManager returns, so
 * StopGameCMD starts afresh by creating one.
 */
public class GameManager {

    /**
     * Null until the first GameManager is constructed, for example by setInstance.
     */
    private static GameManager gameManager;

    /**
     * No host is chosen, so only meetup.stop can stop the game; never null, since StopGameCMD
     * compares it with the sender's name.
     */
    private String hostName = "";

    /**
     * All three flags start false on each new instance and are changed only through their setters.
     */
    private boolean gameRunning = false;
    private boolean canBorderShrink = false;
    private boolean mapGenerating = false;

    public GameManager() {
        // The constructor publishes itself, so plain "new GameManager()" and setInstance both
        // replace the shared instance.
        gameManager = this;
    }

    public static void setInstance() {
        new GameManager();
    }

    public static GameManager getGameManager() {
        return gameManager;
    }

    public String getHostName() {
        return hostName;
    }

    public void setGameRunning(boolean gameRunning) {
        this.gameRunning = gameRunning;
    }

    public void setCanBorderShrink(boolean canBorderShrink) {
        this.canBorderShrink = canBorderShrink;
    }

    public void setMapGenerating(boolean mapGenerating) {
        this.mapGenerating = mapGenerating;
    }

    /**
     * Read from the config on every call, so it reflects the config as it is loaded at that
     * moment.
     */
    public String getMainColor() {
        return FFA.getInstance().getConfig().getString("Color.MainColor");
    }

    /**
     * The border is FFA.currentBorder, a radius around 0, 0 in uhc_world.
     */
    public int getCurrentBorder() {
        return FFA.currentBorder;
    }

}
