// Stand-in for the Bukkit server API, and its console: loads the plugin named by plugin.yml, then
// reads one command a line from standard input and plays the players' part. Minecraft itself
// (physics, explosions, rendering, network) is not here: what players would see or hear is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * This is a class with a console main, whereas Bukkit's Server is an interface that server
 * software implements.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Thread mainThread = Thread.currentThread();
	public int plugins;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File("plugins", description.getName()), description);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Player player = null;
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] a = line.trim().split(" +");
			try {
				Block block = a.length > 3 && !a[0].equals("chat") ? server.world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]),
						Integer.parseInt(a[3])) : null;
				if (a[0].equals("join")) {
					// Every joined player stands at 0 64 0 for good, and later commands act as the
					// player who joined last.
					player = new Player(a[1], new Location(server.world, 0, 64, 0));
					server.players.put(a[1], player);
				} else if (a[0].equals("block")) {
					block.setType(Material.valueOf(a[4]));
				} else if (a[0].equals("place")) {
					block.setType(Material.valueOf(a[4]));
					server.pluginManager.callEvent(new BlockPlaceEvent(block, player));
				} else if (a[0].equals("click")) {
					server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
				} else if (a[0].equals("put")) {
					((Chest) block.getState()).getInventory().addItem(new ItemStack(Material.valueOf(a[4]), Integer.parseInt(a[5])));
				} else if (a[0].equals("chest")) {
					System.out.println("chest at " + block.getLocation() + ": " + ((Chest) block.getState()).getInventory());
				} else if (a[0].equals("chat")) {
					String text = line.trim().substring(4).trim();
					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
					// Chat is handled off the main thread; the main thread then runs the tasks it handed on.
					Thread chat = new Thread(() -> {
						try {
							server.pluginManager.callEvent(event);
						} catch (Exception e) {
							System.out.println("Could not pass chat: " + e.getCause());
						}
					});
					chat.start();
					chat.join();
					// Tasks that chat handlers scheduled run before the next command, whereas a
					// real server runs them on a later tick.
					server.scheduler.tick(0);
					if (!event.isCancelled()) {
						System.out.println("<" + player.getName() + "> " + text);
					}
				} else if (a[0].equals("tick")) {
					server.scheduler.tick(Long.parseLong(a[1]));
				} else if (a[0].equals("entities")) {
					for (Object entity : server.world.entities) {
						System.out.println(entity);
					}
				} else if (!a[0].isEmpty()) {
					System.out.println("Commands: join NAME, block X Y Z MATERIAL, place X Y Z MATERIAL, click X Y Z, "
							+ "put X Y Z MATERIAL N, chest X Y Z, chat TEXT, tick N, entities, stop");
				}
			} catch (Exception e) {
				System.out.println("Cannot do '" + line + "': " + e);
			}
		}
		plugin.onDisable();
	}
}
