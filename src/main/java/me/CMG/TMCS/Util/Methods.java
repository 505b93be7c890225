/*
 * Shared helpers for the plugin: chat messages with a coloured prefix, logging, and the block
 * geometry of a station. All station lookups start from the button location. checkForStation tests
 * the fixed pattern around it, while getChestTMCS and getDispencer return the chest and dispenser
 * positions from that same pattern without testing them, so callers check the station first.
 */
package me.CMG.TMCS.Util;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Methods {
	
	public final Logger logger = Logger.getLogger("Minecraft");// Load Minecraft Logger
	/**
	 * Plugin name shown between the brackets of every chat prefix; the createInv parameter of the
	 * same name hides it inside that method.
	 */
	public static String name = "TMCS";
	public static String consoleName = "[TMCS]";
	
	ChatColor bracketColour = ChatColor.DARK_GRAY;// Colour of brackets in messages
	ChatColor pluginNameColour = ChatColor.RED;// Colour of the Plugin Name
	ChatColor goodMsgColour = ChatColor.YELLOW;// Colour of a Good Message
	ChatColor badMsgColour = ChatColor.RED;// Colour of a Bad Message (Errors)

	/**
	 * Opens a new empty inventory for the owner with the given slot count and title; it is not
	 * kept, so nothing here reads its contents afterwards.
	 */
	public void createInv(String name, int slots, Player owner) {
		// Create a new bukkit inventory and show it to the player
		final Inventory inv = Bukkit.createInventory(owner, slots, name);
		owner.openInventory(inv);
	}
	
	/**
	 * All three message helpers build the same prefix, a red name in dark grey brackets such as
	 * [TMCS], and differ only in receivers and text colour: yellow for broadcasts and normal
	 * messages, red for warnings.
	 */
	public void broadcastMessage(String msg) {
		Bukkit.broadcastMessage(bracketColour + "[" + pluginNameColour
				+ name + bracketColour + "] " + goodMsgColour + msg);
	}

	public void sendPlayerMessage(Player p, String msg) {
		p.sendMessage(bracketColour + "[" + pluginNameColour + name
				+ bracketColour + "] " + goodMsgColour + msg);
	}

	public void sendPlayerWarningMessage(Player p, String msg) {
		p.sendMessage(bracketColour + "[" + pluginNameColour + name
				+ bracketColour + "] " + badMsgColour + msg);
	}

	/**
	 * Writes straight to standard output, unlike sendLoggerMessage, which goes through the
	 * Minecraft logger.
	 */
	public void sendConsoleMessage(String msg) {
		System.out.println(consoleName + " " + msg);//Send Logs to console
	}

	public void sendLoggerMessage(String msg) {
		logger.info(consoleName + " " + msg);//Send a log to the logger
	}

	/**
	 * Lowercases everything, then uppercases only the first character, e.g. dIAMOND becomes
	 * Diamond; an empty string makes the index 0 access throw.
	 */
	public String capitaliseFirstLetter(String s) {// ChangeCapitalise First
													// Letter
		s = s.toLowerCase();
		char[] stringArray = s.toCharArray();
		stringArray[0] = Character.toUpperCase(stringArray[0]);
		s = new String(stringArray);
		return s;
	}
	
	/**
	 * Returns true only when all eleven tested blocks match. The chest sits below the button, and
	 * the redstone block west of the chest has obsidian to its south, north and west and slabs at
	 * its south-west and north-west. Slabs sit south and north of the chest, and the dispenser is
	 * two blocks above the block west of the button, with obsidian between them. The block
	 * directly west of the button is not itself tested.
	 */
	public boolean checkForStation(Location button) {
		boolean b = false;
		final Location redStoneBlock = button.getBlock().getRelative(BlockFace.DOWN).getLocation().getBlock().getRelative(BlockFace.WEST).getLocation();
		final Location obsidianButton = button.getBlock().getRelative(BlockFace.WEST).getLocation();
		final Location chest = button.getBlock().getRelative(BlockFace.DOWN).getLocation();
		final Location slabLeftOfChest = chest.getBlock().getRelative(BlockFace.SOUTH).getLocation();
		final Location slabRightOfChest = chest.getBlock().getRelative(BlockFace.NORTH).getLocation();
		final Location slabNorthLeftOfChest = redStoneBlock.getBlock().getRelative(BlockFace.SOUTH_WEST).getLocation();
		final Location slabNorthRightOfChest = redStoneBlock.getBlock().getRelative(BlockFace.NORTH_WEST).getLocation();
		final Location obsidLeftRedstone = redStoneBlock.getBlock().getRelative(BlockFace.SOUTH).getLocation();
		final Location obsidRightRedstone = redStoneBlock.getBlock().getRelative(BlockFace.NORTH).getLocation();
		final Location obsidBehindRedstone = redStoneBlock.getBlock().getRelative(BlockFace.WEST).getLocation();
		final Location obsidAboveButtonObsidianRedstone = obsidianButton.getBlock().getRelative(BlockFace.UP).getLocation();
		final Location dispencer = obsidAboveButtonObsidianRedstone.getBlock().getRelative(BlockFace.UP).getLocation();
		if(redStoneBlock.getBlock().getType() == Material.REDSTONE_BLOCK && chest.getBlock().getType() == Material.CHEST && obsidLeftRedstone.getBlock().getType() == Material.OBSIDIAN && obsidRightRedstone.getBlock().getType() == Material.OBSIDIAN && obsidBehindRedstone.getBlock().getType() == Material.OBSIDIAN && obsidAboveButtonObsidianRedstone.getBlock().getType() == Material.OBSIDIAN && dispencer.getBlock().getType() == Material.DISPENSER && slabLeftOfChest.getBlock().getType() == Material.STEP && slabRightOfChest.getBlock().getType() == Material.STEP && slabNorthLeftOfChest.getBlock().getType() == Material.STEP) {
			if(slabNorthRightOfChest.getBlock().getType() == Material.STEP) {
				b = true;
			}else {
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Returns the state of the block below the button whatever its type; callers cast it to Chest,
	 * which holds only after checkForStation has passed.
	 */
	public BlockState getChestTMCS(Location button) {
		final Location chest = button.getBlock().getRelative(BlockFace.DOWN).getLocation();
		return chest.getBlock().getState();
	}
	
	/**
	 * Formats block coordinates as x, y, z, with the numbers in one colour and the separators in
	 * another.
	 */
	public String showBlockCoords(Location block, ChatColor coordsColour, ChatColor commaColour)//Get Block Co-ords in String format
	{
		return coordsColour + "" + block.getBlockX() + commaColour + ", " + coordsColour + "" + block.getBlockY()
				+ commaColour + ", " + coordsColour + "" + block.getBlockZ();
	}
	
	/**
	 * Uses the same offsets as checkForStation, one block west of the button and then two up; e.g.
	 * a button at 10, 64, 5 gives a dispenser at 9, 66, 5.
	 */
	public Location getDispencer(Location button) {
		final Location obsidianButton = button.getBlock().getRelative(BlockFace.WEST).getLocation();
		final Location obsidAboveButtonObsidianRedstone = obsidianButton.getBlock().getRelative(BlockFace.UP).getLocation();
		final Location dispencer = obsidAboveButtonObsidianRedstone.getBlock().getRelative(BlockFace.UP).getLocation();
		return dispencer;
	}
}
