/*
 * Sets up players who join or leave before the meetup starts, and counts down to the game. On
 * join, while the meetup flag is off, it builds a lobby scoreboard and stores it in the shared
 * map. It then sends the player to the configured lobby point, heals them, gives a fixed hotbar
 * and adventure mode, and announces the count. Once the online count reaches the configured
 * minimum, it schedules a console forcestart. On quit before the start it announces the new count
 * and takes back one vote; after the start it marks the player's game record as dead.
 */
package Events;

import Datas.Datas_2;

import Infos.Manager;

import Main.FFA;

import Message.Lang;

import ScoreBoards.LobbyScoreboardZ;

import Teams.PlayerManager;
import Teams.TeamManager;
import Teams.UHCPlayer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoin implements Listener {
	
    /**
     * Read once when the class loads, so a config reload while running leaves it unchanged; the
     * join message and the start check both use it.
     */
    public static int playersMin = FFA.getInstance().getConfig().getInt("GameSettings.PlayerToStart");

	/**
	 * Guards the countdown so it is scheduled at most once per listener instance; nothing shown
	 * resets it.
	 */
	public boolean started = false;

	public String mainColor = FFA.getInstance().getConfig().getString("Color.MainColor");
	
	@SuppressWarnings("deprecation")
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // After the meetup begins, joins get none of this lobby setup.
        if (!Manager.meetupIniziato) {
            Player player = e.getPlayer();
            LobbyScoreboardZ scoreboard = new LobbyScoreboardZ(player);
            // Stored in the shared map before it is built, keyed by the player.
            FFA.lobbySbMap.put(player, scoreboard);
            scoreboard.build();
            player.teleport(new Location(Bukkit.getWorld(FFA.getInstance().getConfig().getString("LobbySettings.LobbyWorldName")), 
            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.X"), 
            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Y"), 
            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Z")));
        	    player.setHealth(20.0D);
        		player.setSaturation(20.0F);
        		player.setFireTicks(0);
        		// A second teleport to the same lobby point, taken when the player's current world
        		// is the one named uhc_world.
        		if (e.getPlayer().getLocation().getWorld() == Bukkit.getWorld("uhc_world")) {
        			player.teleport(new Location(Bukkit.getWorld(FFA.getInstance().getConfig().getString("LobbySettings.LobbyWorldName")), 
		            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.X"), 
		            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Y"), 
		            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Z")));
        		}
        		// Also sends the player back to the lobby point when their block Y is below 105.
        		if (e.getPlayer().getLocation().getBlockY() < 105) {
        			player.teleport(new Location(Bukkit.getWorld(FFA.getInstance().getConfig().getString("LobbySettings.LobbyWorldName")), 
		            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.X"), 
		            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Y"), 
		            		FFA.getInstance().getConfig().getInt("LobbySettings.SpawnCords.Z")));
        		}
                // Empties the main inventory and each armor slot before the lobby items go in.
                player.getInventory().clear();
                player.getInventory().setHelmet(null);
                player.getInventory().setChestplate(null);
                player.getInventory().setLeggings(null);
                player.getInventory().setBoots(null);
        		
                ItemStack onjoinItem = new ItemStack(Material.BED);
                ItemMeta onjoinItemMeta = onjoinItem.getItemMeta();
                onjoinItemMeta.setDisplayName(ChatColor.RED + "Go to Hub");
                onjoinItem.setItemMeta(onjoinItemMeta);
  	
                // Hotbar slots used here: 0 Stats, 1 Scenarios, 4 Team GUI, 8 Go to Hub.
                e.getPlayer().getInventory().setItem(8, onjoinItem);
               
                ItemStack scenarioItem = new ItemStack(Material.SADDLE);
                ItemMeta scenarioIteMeta = scenarioItem.getItemMeta();
                scenarioIteMeta.setDisplayName(ChatColor.LIGHT_PURPLE +  "Scenarios");
                scenarioItem.setItemMeta(scenarioIteMeta);
                
               
                e.getPlayer().getInventory().setItem(1, scenarioItem);
 
               ItemStack team = new ItemStack(Material.EMERALD);
               ItemMeta teamMeta = team.getItemMeta();
               teamMeta.setDisplayName(ChatColor.GREEN + "Team GUI");
               team.setItemMeta(teamMeta);
               
               // The team item is given only when maxSize is neither 0 nor 1; for example, 2 gives
               // it and 1 does not.
               if(TeamManager.maxSize != 0 && TeamManager.maxSize != 1) {
            	   e.getPlayer().getInventory().setItem(4, team);
               }
               
               ItemStack onjoinItem2 = new ItemStack(Material.NETHER_STAR);
               ItemMeta onjoinItemMeta2 = onjoinItem2.getItemMeta();
               onjoinItemMeta2.setDisplayName(ChatColor.AQUA + "Stats");
               onjoinItem2.setItemMeta(onjoinItemMeta2);
               e.getPlayer().getInventory().setItem(0, onjoinItem2);       
               
               player.setGameMode(GameMode.ADVENTURE);
               
               player.sendMessage(Lang.Logo+ mainColor + "You Have Joined the UHC Meetup Lobby.");
               player.sendMessage(Lang.Logo+ ChatColor.RED + "The game will start when "+ playersMin + " players are online.");
               for (Player players : Bukkit.getServer().getOnlinePlayers()) {
            	   // The count includes the joiner; the 32 in the text is fixed and not read from
            	   // config.
            	   players.sendMessage(Lang.Logo+mainColor+ player.getName() +" joined the game ("+Bukkit.getServer().getOnlinePlayers().length+"/32)");
               }
               
               // Exact equality: with a minimum of 8, the eighth join starts the countdown. If the
               // count never lands on 8 while this runs, nothing starts, and later leaves never
               // undo started.
               if ((Bukkit.getServer().getOnlinePlayers().length  == playersMin) && started == false) {
            	   started = true;
        		for (Player players : Bukkit.getServer().getOnlinePlayers()) {
        			players.sendMessage(Lang.Logo + ChatColor.RED + "Game is going to start in 35 seconds!");
        		}
            	 // 700 ticks at the server's 20 ticks per second is the 35 seconds announced;
            	 // forcestart then runs as the console.
            	 Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(FFA.getInstance(), new Runnable() {
        	            @Override
        	            public void run() {
        	            	Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "forcestart");
        	            }
        	        }, 700L);
            }
        } 
    }
    
    
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        if (!Manager.meetupIniziato) {
        for (Player players : Bukkit.getServer().getOnlinePlayers()) {
     	   // The leaving player is still counted in the online list here, hence the minus one: 10
     	   // online shows 9/32.
     	   players.sendMessage(Lang.Logo+ ChatColor.RED + player.getName() +" left the game " + "("+ (Bukkit.getServer().getOnlinePlayers().length-1)+ "/32)");
        }
        	
	    	// Only the first flag found set, checked in UHC, SG, Minez order, is cleared and its
	    	// count lowered by one; the flags are not keyed by player.
	    	if(Datas_2.votatoUHC == true) {
	    		Datas_2.votoUHC--;
	    		Datas_2.votatoUHC = false;
	    	}else if(Datas_2.votatoSG == true) {
	    		Datas_2.votoSG--;
	    		Datas_2.votatoSG = false;
	    	}else if(Datas_2.votatoMinez == true) {
	    		Datas_2.votoMinez--;
	    		Datas_2.votatoMinez = false;
	    	}
        	
        }else if (Manager.meetupIniziato) {
            // During the game, the record looked up by UUID is marked not alive and died.
            UHCPlayer uhcplayer = PlayerManager.getPlayerManager().getUHCPlayer(player.getUniqueId());
		    uhcplayer.setPlayerAlive(false);
		    uhcplayer.setDied(true);
        }
    }

}
