/*
 * Drives the plugin end to end through the console in Server.main. Each test writes command lines
 * to standard input, runs a fresh server to the end of input or to stop, and checks what was
 * printed to standard output. Files under plugins/TMCS persist between the runs of one test, and
 * clean empties the folder before each test.
 */
package me.CMG.TMCS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import me.CMG.TMCS.Util.Methods;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the server stand-in's console with the plugin loaded from plugin.yml, as a user would.
 */
public class TMCSTest {

	static final File folder = new File("plugins/TMCS");
	/**
	 * Builds a station around the chest at 10 64 5: a redstone block west of it with obsidian
	 * around it, obsidian and a dispenser above, and three of the four STEP slabs.
	 */
	static final String station = "join Steve\nblock 10 64 5 CHEST\nblock 9 64 5 REDSTONE_BLOCK\n"
			+ "block 9 64 4 OBSIDIAN\nblock 9 64 6 OBSIDIAN\nblock 8 64 5 OBSIDIAN\nblock 9 66 5 OBSIDIAN\n"
			+ "block 9 67 5 DISPENSER\nblock 10 64 4 STEP\nblock 10 64 6 STEP\nblock 8 64 4 STEP\n";
	/**
	 * Adds the fourth slab and the button, stocks one TNT (the default AmmunitionAmount) and
	 * right-clicks the button.
	 */
	static final String armed = station + "block 8 64 6 STEP\nblock 10 65 5 STONE_BUTTON\nput 10 64 5 TNT 1\nclick 10 65 5\n";

	/**
	 * System.out is restored in finally, so a call that throws cannot leave later output captured.
	 */
	static String printed(Callable<?> work) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			work.call();
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Every call builds a new Server and plugin. An empty input only runs onEnable and then
	 * onDisable.
	 */
	static String run(String lines) throws Exception {
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		return printed(() -> {
			Server.main(new String[0]);
			return null;
		});
	}

	static String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "config.yml").toPath()), "UTF-8");
	}

	@Before
	public void clean() {
		// listFiles gives null while the folder does not exist yet.
		for (File f : folder.listFiles() == null ? new File[0] : folder.listFiles()) {
			f.delete();
		}
	}

	@Test
	public void enableWritesDefaultsOnceUntilResetFileIsDeleted() throws Exception {
		run("stop\n");
		assertEquals(folder.getAbsoluteFile(), TMCS.getInstance().getDataFolder().getAbsoluteFile());
		assertTrue(new File(folder, "RESET.FILE").exists());
		String defaults = config();
		for (String key : new String[] { "Radius: 4", "AmmunitionAmount: 1", "isIncendiary: true",
				"cooldownTimeInTicks: 100", "fireRange: 100" }) {
			assertTrue(key, defaults.contains(key));
		}
		// Sets Radius to 9. While RESET.FILE exists, the next enable must keep the edit; once the
		// file is deleted, the next enable must write Radius: 4 back.
		Files.write(new File(folder, "config.yml").toPath(), defaults.replace("Radius: 4", "Radius: 9").getBytes("UTF-8"));
		run("");
		assertTrue(config().contains("Radius: 9"));
		new File(folder, "RESET.FILE").delete();
		run("");
		assertTrue(config().contains("Radius: 4"));
	}

	@Test
	public void placingTheButtonCompletesOnlyAWholeStation() throws Exception {
		// This station lacks the STEP at 8 64 6, so placing the button must not report a creation.
		assertFalse(run(station + "place 10 65 5 STONE_BUTTON\n").contains("created"));
		assertTrue(run(station + "block 8 64 6 STEP\nplace 10 65 5 STONE_BUTTON\n")
				.contains("[to Steve] [TMCS] You have successfully created a TMC Station"));
	}

	@Test
	public void clickingArmsOnlyWithEnoughAmmunition() throws Exception {
		// Without the put line the chest is empty, so the click must be refused.
		assertTrue(run(armed.replace("put 10 64 5 TNT 1\n", ""))
				.contains("[to Steve] [TMCS] You do not have enough ammunition in the chest! (1 TNT)"));
		assertTrue(run(armed).contains("[to Steve] [TMCS] Type in the chat what coordinates"));
	}

	@Test
	public void typedTargetLaunches() throws Exception {
		String out = run(armed + "chat 20 70 30\nchest 10 64 5\nentities\n");
		// holding {} shows the one TNT was taken, because the inventory drops a material whose
		// count reaches 0.
		assertTrue(out.contains("holding {}"));
		// Expects a TNT with yield 0 at the dispenser moving up at 4.5, and a TNT with yield 4.0
		// and fire above the target column.
		assertTrue(out.contains("TNTPrimed at 9, 67, 5 yield 0.0 incendiary false velocity 0.0, 4.5, 0.0"));
		assertTrue(out.contains("TNTPrimed at 20, 132, 30 yield 4.0 incendiary true velocity 0.0, 0.0, 0.0"));
		assertTrue(out.contains("[broadcast] [TMCS] Steve has launched a Missile at: 20, 70, 30!"));
		// The typed target is cancelled, so the console never echoes it as chat.
		assertFalse(out.contains("<Steve>"));
	}

	@Test
	public void refusedTargetsCostNoAmmunition() throws Exception {
		// Four refusals in turn: a non-number, only two numbers, x 111 (more than 100 blocks along
		// x from the station, past fireRange 100), and a valid target typed while obsidian sits at
		// 9 255 5 over the dispenser.
		String out = run(armed + "chat 20 x 30\nchat 20 30\nchat 111 64 5\nblock 9 255 5 OBSIDIAN\nchat 20 70 30\n"
				+ "chest 10 64 5\nentities\n");
		assertTrue(out.contains("You have not typed a correct coordinate!"));
		assertTrue(out.contains("You dont have enough arguments"));
		assertTrue(out.contains("That target is out of range! (100 blocks)"));
		assertTrue(out.contains("You cannot fire with blocks above you!"));
		// The chest still holds its one TNT, so refused targets consume nothing.
		assertTrue(out.contains("holding {TNT=1}"));
		assertFalse(out.contains("TNTPrimed") || out.contains("<Steve>"));
		// After a refusal the station stays armed: clearing the block over the dispenser lets the
		// same target launch.
		assertTrue(run(armed + "block 9 68 5 OBSIDIAN\nchat 20 70 30\nblock 9 68 5 AIR\nchat 20 70 30\n")
				.contains("Steve has launched"));
	}

	@Test
	public void stationReloadsAfterCooldown() throws Exception {
		// The test expects tick 99 to leave the station one tick short of the default
		// cooldownTimeInTicks of 100, so that click is refused. tick 1 then reloads, and the
		// restocked chest arms again.
		String out = run(armed + "chat 20 70 30\ntick 99\nclick 10 65 5\nput 10 64 5 TNT 1\ntick 1\nclick 10 65 5\n");
		assertTrue(out.indexOf("still on cooldown") < out.indexOf("Station has been reloaded!"));
		assertTrue(out.endsWith("[to Steve] [TMCS] Type in the chat what coordinates you want to launch this missle to (x, y, z)!\n"));
	}

	@Test
	public void methodsHelpers() throws Exception {
		assertEquals("Diamond", new Methods().capitaliseFirstLetter("dIAMOND"));
		run("join Alex\n");
		// Bukkit.server still holds the server that the previous run left behind, so Alex is its
		// only online player.
		assertEquals("[inventory 'Shop' (9 slots) holding {} opened for Alex]\n", printed(() -> {
			new Methods().createInv("Shop", 9, Bukkit.getOnlinePlayers().iterator().next());
			return null;
		}));
	}
}
