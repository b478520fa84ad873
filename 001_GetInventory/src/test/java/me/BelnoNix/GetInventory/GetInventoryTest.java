/*
 * Drives the GetInventory plug-in through the console Server stub. Each test feeds script lines
 * and compares every printed line, in order, with an expected list. A script line can join a
 * player with an optional op flag and permissions, hold an item, right-click, or type a slash
 * command. The TempDir folder gives each test its own server folder, so config.yml starts absent,
 * and run drops the log lines, which only the first test checks.
 */
package me.BelnoNix.GetInventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GetInventoryTest {

	@TempDir
	File folder;

	/** Runs the lines on the console server; what players and the console see, without the log. */
	List<String> run(String... lines) throws Exception {
		// Server.run returns a fixed-size Arrays.asList view, and removeIf on that view would
		// throw once a line matched, so the lines are copied first.
		List<String> seen = new ArrayList<String>(Server.run(getClass().getClassLoader(), folder, lines));
		seen.removeIf(line -> line.startsWith("[INFO]"));
		return seen;
	}

	@Test
	public void enableSeedsTheWandOnlyWithoutAConfig() throws Exception {
		// The script is only stop, which ends the loop before any command runs, so just the enable
		// and disable log lines print. Calling Server.run directly keeps them.
		assertEquals(Arrays.asList("[INFO] [GetInventory] Version 1.0 has been enabled!", "[INFO] [GetInventory] Created by ExampleDev!",
				"[INFO] [GetInventory] has been disabled!"), Server.run(getClass().getClassLoader(), folder, "stop"));
		Path config = folder.toPath().resolve("plugins/GetInventory/config.yml");
		// With no config.yml, enabling writes the default wand id 369, which is BLAZE_ROD in the
		// Material stub.
		assertEquals("wandID: 369\n", new String(Files.readAllBytes(config), StandardCharsets.UTF_8));
		Files.write(config, "wandID: 280\n".getBytes(StandardCharsets.UTF_8));
		// The second run reuses the folder, so the rewritten file survives enabling and target
		// mode reports 280 rather than the default. Operator status alone passes the target check.
		assertEquals(Arrays.asList("[alice] [GetInventory] Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 280 as a wand!"),
				run("join alice op", "alice /getinv target"));
	}

	@Test
	public void helpUnderEachAliasOnlyWithItsPermission() throws Exception {
		List<String> help = Arrays.asList("[alice] --------------[GetInventoryHelp]-------------", "[alice] /getinv help (?) - Shows this",
				"[alice] /getinv <name> - Views someone's inventory in real time", "[alice] /getinv target - Toggle target mode",
				"[alice] -------------------------------------------");
		// Alice's help appears twice, once through the gi alias with ? and once through
		// getinventory with help. Bob lacks getinventory.use.help and gets no line at all, not
		// even a refusal.
		List<String> twice = new ArrayList<String>(help);
		twice.addAll(help);
		assertEquals(twice, run("join alice getinventory.use getinventory.use.help", "join bob getinventory.use", "alice /gi ?",
				"alice /getinventory help", "bob /getinv help"));
	}

	@Test
	public void nameOpensTheInventoryAndTellsInformedOrOperatorTargets() throws Exception {
		// Hold also adds the item to bob's inventory, hence [STICK]. Carol is told because she has
		// getinventory.inform and dave because he is an operator. Bob has neither, and erin never
		// joined.
		assertEquals(Arrays.asList("[alice] opens bob's inventory [STICK]", "[alice] [GetInventory] You are inspecting bob's inventory!",
				"[alice] opens carol's inventory []", "[alice] [GetInventory] You are inspecting carol's inventory!",
				"[carol] [GetInventory] alice is inspecting your inventory!",
				"[alice] opens dave's inventory []", "[alice] [GetInventory] You are inspecting dave's inventory!",
				"[dave] [GetInventory] alice is inspecting your inventory!", "[alice] [GetInventory] Player not found!"),
				run("join alice getinventory.use", "join bob", "join carol getinventory.inform", "join dave op", "hold bob STICK",
						"alice /getinv bob", "alice /getinv carol", "alice /getinv dave", "alice /getinv erin"));
	}

	@Test
	public void targetTogglesModeOnlyWithItsPermission() throws Exception {
		assertEquals(Arrays.asList("[alice] [GetInventory] Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] [GetInventory] Target mode toggled! It's now off!", "[bob] [GetInventory] You don't have access to this command!"),
				run("join alice getinventory.use getinventory.use.target", "join bob getinventory.use", "alice /getinv target",
						"alice /getinv target", "bob /getinv target"));
	}

	@Test
	public void wandInTargetModeCancelsTheClickAndOpensThePlayer() throws Exception {
		// The first click comes before target mode and prints nothing. Once the mode is on,
		// clicking a player while holding BLAZE_ROD (id 369) opens that player and cancels the
		// click, whether or not the target is told. The pig is no Player and STICK is not the
		// wand, so both print nothing.
		assertEquals(Arrays.asList("[alice] [GetInventory] Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] opens bob's inventory []", "[alice] [GetInventory] You are inspecting bob's inventory!",
				"[bob] [GetInventory] alice is inspecting your inventory!", "[server] the click was cancelled",
				"[alice] opens carol's inventory []", "[alice] [GetInventory] You are inspecting carol's inventory!",
				"[server] the click was cancelled"),
				run("join alice op", "join bob op", "join carol", "hold alice BLAZE_ROD", "click alice bob", "alice /getinv target",
						"click alice bob", "click alice carol", "click alice pig", "hold alice STICK", "click alice bob"));
	}

	@Test
	public void refusesConsoleUnpermittedPlayersAndOtherArgumentCounts() throws Exception {
		// The console is refused before any permission check, and zero or two arguments earn the
		// hint. No bare /getinv usage line appears, so onCommand returned true every time.
		assertEquals(Arrays.asList("[console] [GetInventory] You have to be a player to use that command!",
				"[bob] [GetInventory] You don't have permission to do that!", "[alice] [GetInventory] Try with: /getinv help",
				"[alice] [GetInventory] Try with: /getinv help"),
				run("join alice getinventory.use", "join bob", "console /getinv bob", "bob /getinv alice", "alice /getinv",
						"alice /getinv a b"));
	}
}
