/*
 * Turns a fixed block structure around a stone button into a missile launcher driven by clicks and
 * chat. Placing or right-clicking the button checks the structure through Methods. A right-click
 * on a stocked station with no cooldown arms the player: their inMap entry becomes true and the
 * button location is stored in button. The player's next chat line is taken as x y z, checked for
 * a clear column above the dispenser and for range, and a sync task then takes the TNT, spawns the
 * launch and impact TNT and adds the player to cooldownWaitMain. A later task clears the cooldown,
 * sets inMap back to false and drops the button entry.
 */
package me.CMG.TMCS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import me.CMG.TMCS.Util.Methods;
import me.CMG.TMCS.Util.ParticleLib;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class TMCS extends JavaPlugin implements Listener {

	Logger log = Logger.getLogger("Minecraft");
	Methods m = new Methods();
	/**
	 * Keyed by player name: true while the player is armed and their next chat line is read as
	 * coordinates, false after a launch has reloaded, and no entry until the first arming.
	 */
	HashMap<String, Boolean> inMap = new HashMap<String, Boolean>();
	/**
	 * Button location of the station each armed player last clicked; read by onChat and by the
	 * launch task, and removed on reload.
	 */
	HashMap<String, Location> button = new HashMap<String, Location>();
	/**
	 * Names of players between a launch and its reload task; while listed, clicks only warn and
	 * chat lines pass through untouched.
	 */
	ArrayList<String> cooldownWaitMain = new ArrayList<String>();
	/**
	 * onEnable sets this to the instance the server enables; it is null before enable.
	 */
	public static TMCS instance;

	public void onEnable() {
		instance = this;
		// Writes the current config to disk before generateConfig looks for the marker file and
		// may overwrite values with defaults.
		saveConfig();
		generateConfig(getConfig());
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " By" + pdfFile.getAuthors() + " Has been enabled!");
	}

	/**
	 * Writes the default missile and station values only when RESET.FILE is absent from the data
	 * folder, then creates that marker, so later starts keep edited values; deleting the marker
	 * restores the defaults on the next enable. Any exception, such as a failing createNewFile, is
	 * printed and enabling carries on.
	 */
	private void generateConfig(FileConfiguration config) {
		try {
			// Setup Config
			m.sendLoggerMessage("Setting up Config...");
			if (!new File(this.getDataFolder(), "RESET.FILE").exists()) {// Check if Reset File Exists
				// Generate/reset Config values
				m.sendLoggerMessage("Reset File Not Found! Resetting Default Configuration Values!");
				config.set("TMCS.Missiles.Attributes.Radius", 4);
				config.set("TMCS.Missiles.Attributes.AmmunitionAmount", 1);
				config.set("TMCS.Missiles.Attributes.isIncendiary", true);
				config.set("TMCS.Station.Attributes.cooldownTimeInTicks", 100);
				config.set("TMCS.Station.Attributes.fireRange", 100);
				new File(this.getDataFolder(), "RESET.FILE").createNewFile();
			}
			m.sendLoggerMessage("Configuration Loaded!");
			saveConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info(pdfFile.getName() + " v" + pdfFile.getVersion() + " By" + pdfFile.getAuthors() + " Has been disabled!");
	}

	@EventHandler
	public void onPlaceButton(BlockPlaceEvent event) {
		// Only stone buttons count; a valid structure gets a confirmation, and any other placement
		// is left alone with no message.
		if (event.getBlock().getType() == Material.STONE_BUTTON) {
			if (!m.checkForStation(event.getBlock().getLocation())) {
				return;
			} else {
				m.sendPlayerMessage(event.getPlayer(), "You have successfully created a TMC Station");
			}
		}

	}

	/**
	 * Arms the player for coordinate input on a right-click of a valid station's button, provided
	 * the chest holds at least AmmunitionAmount TNT and the player is not on cooldown.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		if (event.getClickedBlock() != null
				&& event.getClickedBlock().getType() == Material.STONE_BUTTON) {
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
				if (m.checkForStation(event.getClickedBlock().getLocation())) {
					// The cast to Chest holds because checkForStation has just confirmed a chest
					// below the button.
					Chest c = (Chest) m.getChestTMCS(event.getClickedBlock().getLocation());
					if (c.getInventory().containsAtLeast(new ItemStack(Material.TNT),
							getConfig().getInt("TMCS.Missiles.Attributes.AmmunitionAmount"))) {
						if (!cooldownWaitMain.contains(event.getPlayer().getName())) {
							// Both branches end in the same state, with inMap true and button set
							// to this click; the second one covers a first click (no entry yet)
							// and re-arming while already armed, which replaces the stored button.
							if (inMap.get(event.getPlayer().getName()) != null
									&& !inMap.get(event.getPlayer().getName())) {
								inMap.put(event.getPlayer().getName(), true);
								button.put(event.getPlayer().getName(), event.getClickedBlock().getLocation());
								m.sendPlayerMessage(event.getPlayer(),
										"Type in the chat what coordinates you want to launch this missle to (x, y, z)!");
							} else {
								inMap.remove(event.getPlayer().getName());
								button.remove(event.getPlayer().getName());
								inMap.put(event.getPlayer().getName(), true);
								button.put(event.getPlayer().getName(), event.getClickedBlock().getLocation());
								m.sendPlayerMessage(event.getPlayer(),
										"Type in the chat what coordinates you want to launch this missle to (x, y, z)!");
							}
						} else {
							m.sendPlayerWarningMessage(event.getPlayer(), "You are still on cooldown!");
						}
					} else {
						m.sendPlayerWarningMessage(event.getPlayer(), "You do not have enough ammunition in the chest! ("
								+ getConfig().getInt("TMCS.Missiles.Attributes.AmmunitionAmount") + " TNT)");
						return;
					}
				} else {
					return;
				}
			}
		}
	}

	/**
	 * Runs for every chat line on the async chat thread. Only players with both map entries and
	 * inMap true are handled, and while on cooldown their message goes through as plain chat.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		final Player p = event.getPlayer();
		if (inMap.get(p.getName()) != null && button.get(p.getName()) != null) {
			if (inMap.get(p.getName())) {
				if (!cooldownWaitMain.contains(p.getName())) {
					final List<Material> blockList = new ArrayList<Material>();
					boolean good = true;

					// Each direct call to run records one block type and steps one block up; it is
					// never scheduled, only called from the loop below.
					BukkitRunnable task = new BukkitRunnable() {
						Block block = m.getDispencer(button.get(p.getName())).getBlock().getRelative(BlockFace.UP);

						@Override
						public void run() {
							blockList.add(block.getType());
							block = block.getRelative(BlockFace.UP);
						}
					};
					// Collects every block from just above the dispenser to the top of the world,
					// e.g. a dispenser at y 64 with max height 256 gives the 191 blocks at y 65 to
					// 255; any non-air block stops the shot.
					for (int y = m.getDispencer(button.get(p.getName())).getBlockY() + 1; y < p.getWorld().getMaxHeight(); y++) {
						task.run();
					}
					for (Material mat : blockList) {
						if(mat != Material.AIR) {
							good = false;
						}
					}
					if(good) {
					// From here on, every path of this branch consumes the message as input and
					// keeps it out of chat.
					event.setCancelled(true);
					Location buttonLocation = button.get(p.getName());
					String msg = event.getMessage();
					// Only the first three space-separated tokens are read and extra tokens are
					// ignored; a non-integer in any of them aborts with a warning while the player
					// stays armed.
					String[] args = msg.split(" ");
					if (args.length >= 3) {
						int x = 0, y = 0, z = 0;
						try {
							x = Integer.parseInt(args[0]);
							y = Integer.parseInt(args[1]);
							z = Integer.parseInt(args[2]);
						} catch (Exception e) {
							m.sendPlayerWarningMessage(p, "You have not typed a correct coordinate!");
							event.setCancelled(true);
							return;
						}
						int fireRange = getConfig().getInt("TMCS.Station.Attributes.fireRange");
						// Range is horizontal only, measured from the button, and uses long math
						// so squaring large coordinates cannot overflow int. For example, a button
						// at 0, 0 and a target at 60, 80 give 3600 + 6400 = 10000, which equals
						// 100 squared and is allowed, while 61, 80 is out of range.
						long dx = (long) x - buttonLocation.getBlockX();
						long dz = (long) z - buttonLocation.getBlockZ();
						if (dx * dx + dz * dz > (long) fireRange * fireRange) {
							m.sendPlayerWarningMessage(p, "That target is out of range! (" + fireRange + " blocks)");
							event.setCancelled(true);
							return;
						}
						final Location target = new Location(p.getWorld(), x, y, z);
						// The impact TNT spawns at height 132 above the target column; the typed y
						// appears only in the broadcast.
						final Location newTarget = new Location(p.getWorld(), x, 132, z);
						// The chest and the world may only be changed on the main thread, so the
						// launch runs there on the next tick.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						@Override
						public void run() {
						// Ammunition is taken only here, when the launch runs, using the same
						// AmmunitionAmount that was checked on the click.
						Chest chest = (Chest) m.getChestTMCS(buttonLocation);
						chest.getInventory().removeItem(
								new ItemStack(Material.TNT, getConfig().getInt("TMCS.Missiles.Attributes.AmmunitionAmount")));// Remove
																													// required
																													// tnt
						p.playSound(m.getDispencer(button.get(p.getName())), Sound.EXPLODE, 1, 1);
						p.playEffect(m.getDispencer(button.get(p.getName())), Effect.SMOKE, 0);
						p.getLocation().getWorld().playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1, -5);
						// The cooldown starts with the launch rather than with the chat line, and
						// lasts until the reload task below.
						cooldownWaitMain.add(p.getName());
						for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
							try {
								ParticleLib.CLOUD.sendToPlayer(onlinePlayer,
										m.getDispencer(button.get(p.getName())), 1F, 1F, 1F, 1, 40);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// The launch TNT at the dispenser has zero yield and is thrown straight up
						// at speed 4.5, so it only shows the launch; the blast comes from
						// missileTnt.
						TNTPrimed tnt = p.getWorld().spawn(m.getDispencer(button.get(p.getName())),
								TNTPrimed.class);
						tnt.setYield(0.0f);
						tnt.setVelocity(new Vector(0, 1, 0).multiply(4.5));
						TNTPrimed missileTnt = p.getWorld().spawn(newTarget, TNTPrimed.class);
						// Radius is read as an int and widened to the float yield.
						missileTnt.setYield(getConfig().getInt("TMCS.Missiles.Attributes.Radius"));//Set Radius
						missileTnt.setIsIncendiary(
								getConfig().getBoolean("TMCS.Missiles.Attributes.isIncendiary"));//Set If its incendiary
						m.broadcastMessage(ChatColor.DARK_PURPLE + p.getName() + ChatColor.YELLOW
								+ " has launched a Missile at: "
								+ m.showBlockCoords(target, ChatColor.DARK_PURPLE, ChatColor.YELLOW) + ChatColor.YELLOW + "!");
						// Reloads after cooldownTimeInTicks, 100 by default, which is five seconds
						// at 20 ticks per second. Because inMap becomes false and the button entry
						// is removed, the player must click the button again to arm.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(TMCS.this, new Runnable() {
							@Override
							public void run() {
								p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
								m.sendPlayerMessage(p, "Station has been reloaded!");
								cooldownWaitMain.remove(p.getName());
								inMap.put(p.getName(), false);
								button.remove(p.getName());
							}

						}, getConfig().getInt("TMCS.Station.Attributes.cooldownTimeInTicks"));// cooldown Time Here
						}
						}, 0);
					} else {
						m.sendPlayerWarningMessage(p,
								"You dont have enough arguments type an x, y and z value, seperated by a space only!");
						event.setCancelled(true);
						return;
					}
					}else {
						m.sendPlayerMessage(p, "You cannot fire with blocks above you!");
						event.setCancelled(true);
						return;
					}
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}
	
	public static TMCS getInstance() {
		return instance;
	}

}
