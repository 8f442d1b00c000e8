/*
 * Plugin main class: onEnable stores the static instance, registers listeners, commands and two
 * recipes, starts a per-tick lobby scoreboard task and a delayed world-creation task, writes
 * config defaults, runs version setup and, when stats are on, opens a Hikari MySQL pool, ensures
 * the stats table and builds Sql. The instance is set first because Manager reads
 * FFA.getInstance() when it loads. Scheduled tasks run on later ticks, after the config defaults
 * exist. The static fields are state shared with other classes.
 */
package Main;

import Cmds.ForceStartCMD;
import Cmds.Save;
import Cmds.Stats;
import Cmds.StatsGUI;
import Cmds.StopGameCMD;
import Cmds.TeamGUI;
import Cmds.VoteGUI;

import Events.AntiBuildHun;
import Events.ListenerTeamGUI;
import Events.PlayerChat;
import Events.PlayerDeath;
import Events.PlayerGUI;
import Events.PlayerHunger;
import Events.PlayerJoin;
import Events.PlayerJoining;
import Events.PlayerPvp;
import Events.PlayerRespawn;
import Events.SpectateGUI;
import Events.WorldBorderFillListener;

import Infos.Manager;

import Message.Lang;

import ScoreBoards.GameScoreboarZ;
import ScoreBoards.LobbyScoreboardZ;

import Teams.commands.TeamCMD;
import Teams.commands.TeamListCMD;
import Teams.request.RequestManager;

import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Also registered as its own listener in setupEvents, which is what activates onJoin and
 * onPlayerDropItem.
 */
public class FFA extends JavaPlugin implements Listener {

    /**
     * Set at the start of onEnable and cleared in onDisable, so getInstance returns null outside
     * that span.
     */
    private static FFA instance;

    public static Location loc = null;
    public static Location lobbySpawn = null;

    /**
     * Returns the same map object as getLobbyPlayersScoreboard.
     */
    public Map<Player, Scoreboard> getLobbyScoreboardMap(){
        return lobbyScoreboardMap;
    }

    private final Map<Player, Scoreboard> lobbyScoreboardMap = new HashMap<>();
    private final Map<Player, Scoreboard> scoreboardMap = new HashMap<>();

    /**
     * Filled by the updater tasks below, one scoreboard object per online player.
     */
    public static HashMap<Player, LobbyScoreboardZ> lobbySbMap = new HashMap<>();
    public static HashMap<Player, GameScoreboarZ> gameSbMap = new HashMap<>();

    //alcune tasks per scoreboard

    public static int lobbyToKill = 0;
    /**
     * Hold the id of the scoreboard updater task; written inside its run loop, so each stays 0
     * until a run sees at least one online player.
     */
    public static int gameToKill = 0;

    /**
     * Static and never assigned in this class, so getCurrentBorder returns 0 unless other code
     * sets it.
     */
    public static int currentBorder;

    public String nms_version;

    public static FFA getInstance(){
        return instance;
    }

    private HikariDataSource hikari;

    public static boolean statsEnabled = true;

    @Override
    public void onEnable(){

        // #########################################################
        // ########### Define Various stuff and do  config #########
        // #########################################################


        instance = this;

        // getWorld gives null when the world is not loaded; contains(null) is then false and
        // nothing is printed.
        World world = Bukkit.getWorld("uhc_world");

        if (getServer().getWorlds().contains(world)) {
            System.out.println(Lang.Logo + world + " is loaded!");
        }

        System.out.println("[UhcMeetup]This plugin is fully automized!");

        System.out.print("[UhcMeetup] Plugin made by ExampleDev!");

        //game manager & commands/events setup

        GameManager.setInstance();

        setupEvents();

        setupCommands();

        registerItems();

        new RequestManager().register(this);


        //runnables

        loadLobbyUpdater();

        startRunnable();

        //main configuration

        getConfig().addDefault("Meetup Ready.Chunked", false);
        getConfig().options().copyDefaults(true);
        saveConfig();

        config();

        checkVersion();

        // Mirrors the config value; createTable can still switch it off if the database is
        // unreachable.
        if(getConfig().getBoolean("Stats.Enabled")){
            statsEnabled = true;
        }else{
            statsEnabled = false;
        }

        if(statsEnabled){
            System.out.print("[UhcMeetup] Connecting to MySql...");

            // Built only when stats are on, so hikari stays null otherwise and onDisable must
            // check for that.
            hikari = new HikariDataSource();

            hikari.setDataSourceClassName("com.mysql.jdbc.jdbc2.optional.MysqlDataSource");

            hikari.addDataSourceProperty("serverName", getConfig().getString("Stats.Sql.Address"));
            hikari.addDataSourceProperty("port" , getConfig().getInt("Stats.Sql.Port"));
            hikari.addDataSourceProperty("databaseName", getConfig().getString("Stats.Sql.DatabaseName"));
            hikari.addDataSourceProperty("user", getConfig().getString("Stats.Sql.Username"));
            hikari.addDataSourceProperty("password", getConfig().getString("Stats.Sql.Password"));

            // The data source properties must be set first. A failure here is logged and turns
            // stats off, and enabling continues.
            createTable();

            // Runs even when createTable has just set statsEnabled to false.
            new Sql();
        }

    }

    /**
     * Golden Head: eight gold ingots around a SKULL_ITEM with data value 3, in the centre slot of
     * a 3x3 grid.
     */
    private void registerItems(){
        //head

        ItemStack ist = new ItemStack(Material.GOLDEN_APPLE, 1);
        ItemMeta im = ist.getItemMeta();
        im.setDisplayName("§6Golden Head");
        List<String> al = new ArrayList<String>();
        al.add("§5Some say consuming the head of a");
        al.add("§5fallen foe strengthens the blood");
        im.setLore(al);
        ist.setItemMeta(im);
        ShapedRecipe sr = new ShapedRecipe(ist);
        sr.shape("EEE", "ERE", "EEE");
        sr.setIngredient('E', Material.GOLD_INGOT).setIngredient('R', Material.SKULL_ITEM, 3);
        Bukkit.getServer().addRecipe(sr);

        //melon

        ShapelessRecipe glmelon = new ShapelessRecipe(new ItemStack(Material.SPECKLED_MELON, 1));
        glmelon.addIngredient(Material.GOLD_BLOCK);
        glmelon.addIngredient(Material.MELON);
        Bukkit.getServer().addRecipe(glmelon);
    }

    @Override
    public void onDisable(){
        // The pool's threads and connections go with the plug-in; onEnable makes a new one.
        if (hikari != null) hikari.close();
        // Clearing the static reference stops getInstance returning a disabled plugin.
        instance = null;
    }

    /**
     * Returns 0 to 99 inclusive, using a new Random on each call.
     */
    private static int randomTp(){
        Random gen = new Random();
        return gen.nextInt(100);
    }

    /**
     * IF NOT EXISTS lets this run on every enable without error; varchar(36) fits a hyphenated
     * UUID string. Both resources close on exit, giving the connection back to the pool, and any
     * SQLException, including a failed getConnection, only logs and sets statsEnabled false.
     */
    public void createTable(){
        try(Connection connection = hikari.getConnection()) {
            try (Statement statement = connection.createStatement()) {
                statement.executeUpdate(
                        "CREATE TABLE IF NOT EXISTS MeetupStats(" +
                                "UUID varchar(36) PRIMARY KEY, " +
                                "KILLS int, " +
                                "DEATHS int, " +
                                "WINS int, " +
                                "MATCH_PLAYED int)");

                System.out.print("[UhcMeetup]Succesfully connected to MySql!");
            }
        }catch(SQLException e){
            System.out.print("[UhcMeetup]Couldn't connect to MySQL Database!");
            e.printStackTrace();
            statsEnabled = false;
        }
    }

    private void setupEvents(){

        PluginManager plm = Bukkit.getServer().getPluginManager();

        plm.registerEvents(new PlayerHunger(), this);

        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        plm.registerEvents(new PlayerRespawn(), this);

        plm.registerEvents(new PlayerGUI(), this);

        plm.registerEvents(new PlayerJoin(), this);

        plm.registerEvents(new SpectateGUI(),this);

        plm.registerEvents(new PlayerPvp(),this);

        plm.registerEvents(new PlayerJoining(),this);

        plm.registerEvents(new PlayerDeath(),this);

        plm.registerEvents(new PlayerChat(),this);

        plm.registerEvents(new AntiBuildHun(),this);

        plm.registerEvents(new WorldBorderFillListener(), this);

        plm.registerEvents(new ListenerTeamGUI(),this);

    }

    /**
     * Each name must be declared in plugin.yml, since getCommand returns null for unknown names
     * and setExecutor would then throw.
     */
    private void setupCommands(){

        getCommand("forcestart").setExecutor(new ForceStartCMD());

        getCommand("stopmeetup").setExecutor(new StopGameCMD());

        getCommand("Save").setExecutor(new Save());

        getCommand("stats").setExecutor(new Stats(this));

        getCommand("statsgui").setExecutor(new StatsGUI(this));

        getCommand("votegui").setExecutor(new VoteGUI());

        getCommand("team").setExecutor(new TeamCMD());

        getCommand("teamlist").setExecutor(new TeamListCMD());

        getCommand("teamgui").setExecutor(new TeamGUI());

    }

    /**
     * Hides the join message; stats are loaded only if statsEnabled is true at the moment of
     * joining.
     */
    @EventHandler
    public void onJoin(final PlayerJoinEvent event){
        Player p = event.getPlayer();

        event.setJoinMessage(null);

        if(statsEnabled){
            Sql.loadPlayer(p);
        }

    }

    @EventHandler
    public void onPlayerDropItem(final PlayerDropItemEvent event) {
        Player p = event.getPlayer();

        // Before the meetup starts, drops of nether stars, beds, saddles and emeralds are
        // cancelled; once meetupIniziato is true any item can be dropped, e.g. an emerald drop
        // goes through.
        if (!Manager.meetupIniziato && (event.getItemDrop().getItemStack().getType() == Material.NETHER_STAR || event.getItemDrop().getItemStack().getType() == Material.BED || event.getItemDrop().getItemStack().getType() == Material.SADDLE || event.getItemDrop().getItemStack().getType() == Material.EMERALD)) {
            event.setCancelled(true);
        }
    }

    public Map<Player, Scoreboard> getLobbyPlayersScoreboard() {
        return lobbyScoreboardMap;
    }

    public Map<Player, Scoreboard> getGamePlayersScoreboard() {
        return scoreboardMap;
    }

    public void loadLobbyUpdater() {
        // Runs every tick from the next tick on. Creation is decided by
        // LobbyScoreboardZ.plsScoreboard while the object is kept in lobbySbMap, so the lookup
        // below needs every player in plsScoreboard to also be in lobbySbMap.
        new BukkitRunnable() {
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (p != null) {
                        if (!LobbyScoreboardZ.plsScoreboard.containsKey(p)) {
                            LobbyScoreboardZ s = new LobbyScoreboardZ(p);
                            FFA.lobbySbMap.put(p, s);
                            s.build();
                        }
                        LobbyScoreboardZ s = FFA.lobbySbMap.get(p);
                        s.update();
                        FFA.lobbyToKill = getTaskId();
                    }
                }
            }
        }.runTaskTimer(this, 0L, 1L);
    }

    /**
     * Static and tied to getInstance, so it can only be scheduled while the plugin is enabled; it
     * repeats every 100 ticks, about 5 seconds at 20 ticks per second.
     */
    public static void loadGameSbUpdater() {
        new BukkitRunnable() {
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (p != null) {
                        // Same two-map rule as the lobby updater: GameScoreboarZ.plsScoreboard
                        // decides creation and gameSbMap supplies the object.
                        if (!GameScoreboarZ.plsScoreboard.containsKey(p)) {
                            GameScoreboarZ s = new GameScoreboarZ(p);
                            FFA.gameSbMap.put(p, s);
                            s.build();
                        }
                        GameScoreboarZ s = FFA.gameSbMap.get(p);
                        s.update(p);
                        FFA.gameToKill = getTaskId();
                    }
                }
            }
        }.runTaskTimer(FFA.getInstance(), 0L, 100L);
    }

    /**
     * Delays the WorldCreator construction by 40 ticks, about 2 seconds at 20 ticks per second,
     * after scheduling.
     */
    private void startRunnable() {
        new BukkitRunnable() {
            public void run() {
                new WorldCreator(true ,true);
            }
        }.runTaskLater(this, 40L);
    }

    public static int getCurrentBorder(){
        return currentBorder;
    }

    public HikariDataSource getHikari(){
        return hikari;
    }

    /**
     * copyDefaults(true) with saveConfig writes only missing keys to config.yml and keeps values
     * already there, so on a first run Stats.Enabled reads as true when onEnable checks it.
     */
    public void config(){

        getConfig().addDefault("LobbySettings.SpawnCords.X", 0);
        getConfig().addDefault("LobbySettings.SpawnCords.Y", 120);
        getConfig().addDefault("LobbySettings.SpawnCords.Z", 0);
        getConfig().addDefault("LobbySettings.LobbyWorldName", "world");

        getConfig().addDefault("Scoreboard.Lobby.Title", "§d§lBest §f§lMeetups");
        getConfig().addDefault("Scoreboard.Ingame.Title", "§d§lBest §f§lMeetups");
        getConfig().addDefault("Color.ServerLogo", "§7[§dSuperMeetup§7]");
        getConfig().addDefault("Color.MainColor", "§d");
        getConfig().addDefault("Color.SecondaryColor", "§f");

        getConfig().addDefault("GameSettings.PlayerToStart", 10);
        getConfig().addDefault("GameSettings.TeamSize", 2);

        //Stats Settings

        getConfig().addDefault("Stats.Sql.Username", "root");
        getConfig().addDefault("Stats.Sql.Password", "pwdhere");
        getConfig().addDefault("Stats.Sql.Port", 3306);
        getConfig().addDefault("Stats.Enabled", true);
        getConfig().addDefault("Stats.Sql.Address", "localhost");
        getConfig().addDefault("Stats.Sql.DatabaseName", "dbnamehere");

        //Options

        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Matching is by substring and the three checks are independent, so each matching setup runs;
     * for example a version string containing "1.17" also contains "1.7".
     */
    public void checkVersion(){
        if(Bukkit.getVersion().contains("1.7")){
            VersionSeven.seven();
        }

        if(Bukkit.getVersion().contains("1.8")){
            VersionEight.eight();
        }

        if(Bukkit.getVersion().contains("1.12")){
            VersionTwelve.twelve();
        }
    }

}
