/*
 * Runs one server on a temporary folder through standin.Console and returns each batch of console
 * lines as text. start and run both clear the one buffer the console prints into, so each call
 * returns only its own output. running holds the console's answer to the last line, which is false
 * once the server has stopped. config.yml under plugins/UhcMeetup is read and rewritten with
 * SnakeYAML, so changes made between starts apply on the next start. stat reads a player's
 * counters straight from the database over JDBC.
 */
package Tests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import standin.Console;

/**
 * The stand-in server with the plug-in in a new run folder, driven by console lines as a server
 * owner types them.
 */
public class Meetup {

    /**
     * Stats on, in the MariaDB database and user that .ci/run makes.
     */
    public static final Object[] STATS = {"Stats.Enabled", true, "Stats.Sql.Username", "meetup",
            "Stats.Sql.Password", "meetup", "Stats.Sql.DatabaseName", "meetup"};

    /**
     * Fixed for the object's life, so every start reuses the same config and world files.
     */
    public final File folder;
    public boolean running;
    /**
     * Shared by every console this object makes; start and run reset it before each use.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    public Meetup() throws IOException {
        folder = Files.createTempDirectory("meetup").toFile();
    }

    /**
     * The first start fills the map and stops; then, with stats off and the given path, value
     * pairs set, the second start loads uhc_world and waits in the lobby.
     */
    public static Meetup lobby(Object... settings) throws IOException {
        Meetup meetup = new Meetup();
        meetup.start();
        // The first start has nothing chunked, so these 100 ticks fill the map and stop the
        // server.
        meetup.run("tick 100");
        // Stats go off before the caller's settings, so passing STATS turns them back on.
        meetup.set("Stats.Enabled", false);
        meetup.configure(settings);
        meetup.start();
        meetup.run("tick 41");
        return meetup;
    }

    /**
     * Starts the server in the folder and gives what the start printed.
     */
    public String start() throws UnsupportedEncodingException {
        out.reset();
        // The stream flushes on each println and writes UTF-8, matching the decode below, so
        // colour codes such as § come back intact.
        console = new Console(folder, new PrintStream(out, true, "UTF-8"));
        running = true;
        return out.toString("UTF-8");
    }

    /**
     * Runs the lines and gives what they printed.
     */
    public String run(String... lines) throws UnsupportedEncodingException {
        out.reset();
        for (String line : lines) {
            // Each line overwrites running, so only the last line's answer is kept.
            running = console.line(line);
        }
        return out.toString("UTF-8");
    }

    public Object setting(String path) throws IOException {
        Object node = config();
        // Walks the dotted path one map level per key. For example, Color.MainColor gives
        // config.get("Color").get("MainColor"). A missing last key gives null; a missing middle
        // key fails with a NullPointerException on the next get.
        for (String key : path.split("\\.")) {
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * Sets each path, value pair in config.yml.
     */
    public void configure(Object... settings) throws IOException {
        // Reads the arguments as path, value pairs, rewriting the whole file once per pair. An odd
        // count fails with ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2) {
            set((String) settings[i], settings[i + 1]);
        }
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) throws IOException {
        Map<String, Object> config = config();
        Map<String, Object> node = config;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            // Creates any missing middle map, so a new path such as Stats.Sql.Username adds its
            // sections. A middle key that holds a non-map value fails with a ClassCastException.
            node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        node.put(keys[keys.length - 1], value);
        DumperOptions options = new DumperOptions();
        // Block style writes nested maps as indented sections rather than inline braces.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(configFile()), "UTF-8")) {
            new Yaml(options).dump(config, writer);
        }
    }

    /**
     * A column of the player's row in MeetupStats, or null without a row.
     */
    public static Integer stat(String name, String column) throws SQLException {
        // Builds the name-based UUID of "OfflinePlayer:" plus the name, the UUID an offline-mode
        // Bukkit server gives that name, so a row can be found without the player online.
        String uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/meetup?useSSL=false", "meetup", "meetup");
                PreparedStatement select = connection.prepareStatement("SELECT " + column + " FROM MeetupStats WHERE UUID=?")) {
            select.setString(1, uuid);
            ResultSet row = select.executeQuery();
            // Only the first matching row is read.
            return row.next() ? row.getInt(1) : null;
        }
    }

    private Map<String, Object> config() throws IOException {
        try (InputStream in = new FileInputStream(configFile())) {
            return new Yaml().load(in);
        }
    }

    private File configFile() {
        return new File(folder, "plugins/UhcMeetup/config.yml");
    }

}
