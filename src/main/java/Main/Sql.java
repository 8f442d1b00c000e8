/*
 * Caches each player's kills, deaths, wins and matches played in four static concurrent maps keyed
 * by UUID, and moves them to and from a MeetupStats database table through the plugin's Hikari
 * pool. loadPlayer makes sure a row exists and reads the four columns into the maps. The get, set,
 * add and remove methods then work only on the maps. savePlayer or saveOfPlayer writes the values
 * back, and deletePlayer drops both the row and the cache. Each database method runs on an
 * asynchronous scheduler task, so its effect shows up after the call returns. An Sql object must
 * be constructed before any static method is used, because only the constructor creates the maps.
 */
package Main;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Sql {
	/**
	 * The UUID and four zeros are bound. When the UUID already has a row, the update sets UUID to
	 * its own value, so the stored stats are left unchanged.
	 */
	private static final String INSERT = "INSERT INTO MeetupStats VALUES(?,?,?,?,?) ON DUPLICATE KEY UPDATE UUID=?";
	private static final String SELECTKILLS = "SELECT KILLS FROM MeetupStats WHERE UUID=?";
	private static final String SELECTDEATHS = "SELECT DEATHS FROM MeetupStats WHERE UUID=?";
	private static final String SELECTWINS = "SELECT WINS FROM MeetupStats WHERE UUID=?";
	private static final String SELECTMP = "SELECT MATCH_PLAYED FROM MeetupStats WHERE UUID=?";
	private static final String SAVEKILLS = "UPDATE MeetupStats SET KILLS=? WHERE UUID=?";
	private static final String SAVEDEATHS = "UPDATE MeetupStats SET DEATHS=? WHERE UUID=?";
	private static final String SAVEWINS = "UPDATE MeetupStats SET WINS=? WHERE UUID=?";
	private static final String SAVEMP = "UPDATE MeetupStats SET MATCH_PLAYED=? WHERE UUID=?";
	private static final String DELETE = "DELETE from MeetupStats WHERE UUID=?";
	/**
	 * These maps are null until the constructor runs, and a missing key means the stats were never
	 * loaded or were removed.
	 */
	private static Map<UUID, Integer> kills;
	private static Map<UUID, Integer> deaths;
	private static Map<UUID, Integer> match_played;
	private static Map<UUID, Integer> wins;
	
	/**
	 * Each construction replaces all four maps, discarding every cached stat.
	 */
	public Sql() {
		kills = new ConcurrentHashMap<UUID, Integer>();
		deaths = new ConcurrentHashMap<UUID, Integer>();
		wins = new ConcurrentHashMap<UUID, Integer>();
		match_played = new ConcurrentHashMap<UUID, Integer>();
	}
	
	/**
	 * This overwrites rather than adds: the entry becomes amount. loadPlayer uses it to cache the
	 * value read from the database, and the other three Q methods follow the same pattern.
	 */
	public static void addKillsQ(Player p, int amount) {
		kills.put(p.getUniqueId(), amount);
	}
	
	public static void addDeathsQ(Player p, int amount) {
		deaths.put(p.getUniqueId(), amount);
	}
	
	public static void addWinsQ(Player p, int amount) {
		wins.put(p.getUniqueId(), amount);
	}
	
	public static void addMpQ(Player p, int amount) {
		match_played.put(p.getUniqueId(), amount);
	}
	
	/**
	 * This sets all four counters to the same amount, so 0 gives a player with zero kills, deaths,
	 * wins and matches.
	 */
	public static void addOfflinePlayer(OfflinePlayer p, int amount) {
		kills.put(p.getUniqueId(), amount);
		deaths.put(p.getUniqueId(), amount);
		wins.put(p.getUniqueId(), amount);
		match_played.put(p.getUniqueId(), amount);
	}
	
	/**
	 * After removal, the getters for this UUID throw until the stats are stored again.
	 */
	public static void removePlayer(Player p) {
		kills.remove(p.getUniqueId());
		deaths.remove(p.getUniqueId());
		wins.remove(p.getUniqueId());
		match_played.remove(p.getUniqueId());
	}
	
	public static void removeOfPlayer(OfflinePlayer p) {
		kills.remove(p.getUniqueId());
		deaths.remove(p.getUniqueId());
		wins.remove(p.getUniqueId());
		match_played.remove(p.getUniqueId());
	}
	
	/**
	 * The Integer is unboxed, so a UUID with no entry throws NullPointerException. The other
	 * getters behave the same way.
	 */
	public static int getKills(Player p) {
		return kills.get(p.getUniqueId());
	}
	
	public static int getOfKills(OfflinePlayer p) {
		return kills.get(p.getUniqueId());
	}
	
	public static void setKills(Player p, int amount) {
		kills.put(p.getUniqueId(), amount);
	}
	
	/**
	 * This reads the cached value and stores the new sum. For example, 5 cached plus amount 3
	 * stores 8. Int overflow wraps, and a missing entry throws before anything is stored.
	 */
	public static void addKills(Player p, int amount) {
		setKills(p, getKills(p) + amount);
	}
	
	/**
	 * Unlike its static siblings, this needs an Sql instance. Nothing stops the result at zero: 2
	 * minus 3 stores -1.
	 */
	public void removeKills(Player p, int amount) {
		setKills(p, getKills(p) - amount);
	}
	
	public static int getDeaths(Player p) {
		return deaths.get(p.getUniqueId());
	}
	
	public static int getOfDeaths(OfflinePlayer p) {
		return deaths.get(p.getUniqueId());
	}
	
	public static void setDeaths(Player p, int amount) {
		deaths.put(p.getUniqueId(), amount);
	}
	
	public static void addDeaths(Player p, int amount) {
		setDeaths(p, getDeaths(p) + amount);
	}
	
	public void removeDeaths(Player p, int amount) {
		setDeaths(p, getDeaths(p) - amount);
	}
	
	public static int getWins(Player p) {
		return wins.get(p.getUniqueId());
	}
	
	public static int getOfWins(OfflinePlayer p) {
		return wins.get(p.getUniqueId());
	}
	
	public static void setWins(Player p, int amount) {
		wins.put(p.getUniqueId(), amount);
	}
	
	public static void setOfWins(OfflinePlayer p, int amount) {
		wins.put(p.getUniqueId(), amount);
	}
	
	public static void addWins(Player p, int amount) {
		setWins(p, getWins(p)+ amount);
	}
	
	public static void addOfWins(OfflinePlayer p, int amount) {
		setOfWins(p, getOfWins(p)+ amount);
	}
	
	public void removeWins(Player p, int amount) {
		setWins(p, getWins(p) - amount);
	}
	
	public static int getMatchPlayed(Player p) {
		return match_played.get(p.getUniqueId());
	}
	
	public static int getOfMatchPlayed(OfflinePlayer p) {
		return match_played.get(p.getUniqueId());
	}
	
	public static void setMatchPlayed(Player p, int amount) {
		match_played.put(p.getUniqueId(), amount);
	}
	
	public static void setOfMatchPlayed(OfflinePlayer p, int amount) {
		match_played.put(p.getUniqueId(), amount);
	}

	public static void addMatchPlayed(Player p, int amount) {
		setMatchPlayed(p, getMatchPlayed(p) + amount);
	}
	
	public static void addMatchOfPlayed(OfflinePlayer p, int amount) {
		setOfMatchPlayed(p, getOfMatchPlayed(p) + amount);
	}
	
	public void removeMatchPlayed(Player p, int amount) {
		setMatchPlayed(p, getMatchPlayed(p) - amount);
	}
	
	/**
	 * The maps are filled only when the task runs, so reading stats right after this call may find
	 * no entry.
	 */
	public static void loadPlayer(Player p) {
		Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), new Runnable() {
			@Override
			public void run() {
				try (Connection connection = FFA.getInstance().getHikari().getConnection(); 
						PreparedStatement insert = connection.prepareStatement(INSERT); 
						PreparedStatement selectDeaths = connection.prepareStatement(SELECTDEATHS); 
						PreparedStatement selectKills = connection.prepareStatement(SELECTKILLS); 
						PreparedStatement selectMp = connection.prepareStatement(SELECTMP); 
						PreparedStatement selectWins = connection.prepareStatement(SELECTWINS)) {
					// Make sure a row exists for the player before reading the stats
					insert.setString(1, p.getUniqueId().toString());
					// These zeros are the starting stats only for a new row. Their column order
					// does not matter because all four are the same.
					insert.setInt(2, 0);
					insert.setInt(3, 0);
					insert.setInt(4, 0);
					insert.setInt(5, 0);
					insert.setString(6, p.getUniqueId().toString());
					insert.execute();
					selectWins.setString(1, p.getUniqueId().toString());
					selectDeaths.setString(1, p.getUniqueId().toString());
					selectKills.setString(1, p.getUniqueId().toString());
					selectMp.setString(1, p.getUniqueId().toString());
					// Each query reads one column. If no row is returned, that map gets no entry.
					// A result set that is not closed here is closed along with its statement when
					// the try block ends.
					ResultSet resultDeaths = selectDeaths.executeQuery();
					if (resultDeaths.next()) {
						addDeathsQ(p, resultDeaths.getInt("DEATHS"));
						resultDeaths.close();
					}
					ResultSet resultWins = selectWins.executeQuery();
					if (resultWins.next()) {
						addWinsQ(p, resultWins.getInt("WINS"));
						resultWins.close();
					}
					ResultSet resultKills = selectKills.executeQuery();
					if (resultKills.next()) {
						addKillsQ(p, resultKills.getInt("KILLS"));
						resultKills.close();
					}
					ResultSet resultMp = selectMp.executeQuery();
					if (resultMp.next()) {
						addMpQ(p, resultMp.getInt("MATCH_PLAYED"));
						resultMp.close();
					}
				} catch (SQLException e) {
					// Stats read before the failure stay cached.
					System.out.println("[UhcMeetup]Couldn't load stats for " + p.getName());
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * The cached values are read when the task runs, not when this is called, so changes made in
	 * between are saved too. A missing entry throws NullPointerException inside the task, which
	 * the SQLException handler does not catch.
	 */
	public static void savePlayer(Player p) {
		Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), new Runnable() {
			@Override
			public void run() {
				try (Connection connection = FFA.getInstance().getHikari().getConnection(); 
						PreparedStatement updateMp = connection.prepareStatement(SAVEMP);
						PreparedStatement updateWins = connection.prepareStatement(SAVEWINS);
						PreparedStatement updateDeaths = connection.prepareStatement(SAVEDEATHS);
						PreparedStatement updateKills = connection.prepareStatement(SAVEKILLS)) {
					// The columns are written in this order: kills, deaths, wins, matches played.
					// Each UPDATE only changes an existing row, so a UUID without a row writes
					// nothing.
					updateKills.setInt(1, getKills(p));
					updateKills.setString(2, p.getUniqueId().toString());
					updateKills.execute();
					updateDeaths.setInt(1, getDeaths(p));
					updateDeaths.setString(2, p.getUniqueId().toString());
					updateDeaths.execute();
					updateWins.setInt(1, getWins(p));
					updateWins.setString(2, p.getUniqueId().toString());
					updateWins.execute();
					updateMp.setInt(1, getMatchPlayed(p));
					updateMp.setString(2, p.getUniqueId().toString());
					updateMp.execute();
					// The cache is cleared only after all four updates succeed, and only while the
					// player is offline; on failure, or after a rejoin's load, the entries are kept.
					if (Bukkit.getPlayer(p.getUniqueId()) == null) removePlayer(p);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * This matches savePlayer but reads through the OfflinePlayer getters. It pairs with the setOf
	 * and addOf methods, which change stats for players who may not be online.
	 */
	public static void saveOfPlayer(OfflinePlayer p) {
		Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), new Runnable() {
			@Override
			public void run() {
				try (Connection connection = FFA.getInstance().getHikari().getConnection(); 
						PreparedStatement updateMp = connection.prepareStatement(SAVEMP);
						PreparedStatement updateWins = connection.prepareStatement(SAVEWINS);
						PreparedStatement updateDeaths = connection.prepareStatement(SAVEDEATHS);
						PreparedStatement updateKills = connection.prepareStatement(SAVEKILLS)) {
					updateKills.setInt(1, getOfKills(p));
					updateKills.setString(2, p.getUniqueId().toString());
					updateKills.execute();
					updateDeaths.setInt(1, getOfDeaths(p));
					updateDeaths.setString(2, p.getUniqueId().toString());
					updateDeaths.execute();
					updateWins.setInt(1, getOfWins(p));
					updateWins.setString(2, p.getUniqueId().toString());
					updateWins.execute();
					updateMp.setInt(1, getOfMatchPlayed(p));
					updateMp.setString(2, p.getUniqueId().toString());
					updateMp.execute();
					// As in savePlayer, the entries are cleared only when the player is not online
					// when the writes finish.
					if (Bukkit.getPlayer(p.getUniqueId()) == null) removeOfPlayer(p);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * The cache entries are dropped only after the DELETE runs without an exception. The player is
	 * removed whether or not they are online, and getters throw until loadPlayer recreates the row
	 * with zeros.
	 */
	public static void deletePlayer(Player p) {
		Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), new Runnable() {
			@Override
			public void run() {
				try (Connection connection = FFA.getInstance().getHikari().getConnection(); 
						PreparedStatement statement = connection.prepareStatement(DELETE)) {
					statement.setString(1, p.getUniqueId().toString());
					statement.execute();
					removePlayer(p);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
