/*
 * Tests a version with two wand keys, InvWandID and EcWandID, and with ender chest viewing. It
 * also tests separate inventory and ender chest target modes, where switching one on switches the
 * other off. Scripts run on the console Server stub as in the tests above, and run hides the log
 * lines. The config helper lets a test write config.yml before the server starts.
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
		List<String> seen = new ArrayList<String>(Server.run(getClass().getClassLoader(), folder, lines));
		seen.removeIf(line -> line.startsWith("[INFO]"));
		return seen;
	}

	/**
	 * Resolves under the plug-in's data folder, which the server places at folder/plugins/<name>.
	 */
	Path config() {
		return folder.toPath().resolve("plugins/GetInventory/config.yml");
	}

	@Test
	public void enableSeedsBothWandsOnlyWithoutAConfigAndSurvivesReload() throws Exception {
		List<String> enabled = Arrays.asList("[INFO] [GetInventory] Version 1.0 has been enabled!", "[INFO] [GetInventory] Created by ExampleDev!");
		List<String> logged = new ArrayList<String>(enabled);
		logged.add("[INFO] [GetInventory] has been disabled!");
		// Adding the list to itself doubles it to six lines. Reload disables and re-enables the
		// plug-in, and the end of the script disables it once more.
		logged.addAll(logged);
		assertEquals(logged, Server.run(getClass().getClassLoader(), folder, "reload"));
		// After a reload both keys are present exactly once, each with the default 369.
		assertEquals("InvWandID: 369\nEcWandID: 369\n", new String(Files.readAllBytes(config()), StandardCharsets.UTF_8));
		// Only InvWandID is left in the file, which is enough for inventory target mode to report
		// 280.
		Files.write(config(), "InvWandID: 280\n".getBytes(StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("[alice] [GetInventory] Inventory Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 280 as a wand!"),
				run("join alice op", "alice /getinv target inv"));
	}

	@Test
	public void helpUnderEachAliasOnlyWithItsPermission() throws Exception {
		List<String> help = Arrays.asList("[alice] --------------[GetInventory Help]-------------",
				"[alice] /getinv help (?) - Shows this help menu", "[alice] /getinv <name> - View someone's inventory in real time",
				"[alice] /getinv enderchest (ec) <name> - View someone's Ender Chest in real time",
				"[alice] /getinv target enderchest (ec)- Toggle Ender Chest Target mode", "[alice] /getinv target inv (i)- Toggle Inventory Target mode",
				"[alice] -------------------------------------------");
		List<String> twice = new ArrayList<String>(help);
		twice.addAll(help);
		assertEquals(twice, run("join alice getinventory.use getinventory.use.help", "join bob getinventory.use", "alice /gi ?",
				"alice /getinventory help", "bob /getinv help"));
	}

	@Test
	public void nameOpensTheInventoryAndTellsInformedTargets() throws Exception {
		assertEquals(Arrays.asList("[alice] opens bob's inventory [STICK]", "[alice] [GetInventory] You are inspecting bob's inventory!",
				"[alice] opens carol's inventory []", "[alice] [GetInventory] You are inspecting carol's inventory!",
				"[carol] [GetInventory] alice is inspecting your inventory!", "[alice] [GetInventory] Player not found!"),
				run("join alice getinventory.use", "join bob", "join carol getinventory.inform", "hold bob STICK", "alice /getinv bob",
						"alice /getinv carol", "alice /getinv erin"));
	}

	@Test
	public void enderChestOpensWithItsPermissionAndTellsOperatorTargets() throws Exception {
		// Opening an ender chest needs getinventory.use.enderchest. Carol is told because she is
		// an operator, and dave, with only getinventory.use, is refused.
		assertEquals(Arrays.asList("[alice] opens bob's ender chest []", "[alice] [GetInventory] You are inspecting bob's Ender Chest!",
				"[alice] opens carol's ender chest []", "[alice] [GetInventory] You are inspecting carol's Ender Chest!",
				"[carol] [GetInventory] alice is inspecting your Ender Chest!", "[alice] [GetInventory] Player not found!",
				"[dave] [GetInventory] You don't have access to this command!"),
				run("join alice getinventory.use getinventory.use.enderchest", "join bob", "join carol op", "join dave getinventory.use",
						"alice /getinv ec bob", "alice /getinv enderchest carol", "alice /getinv ec erin", "dave /getinv ec bob"));
	}

	@Test
	public void targetInventoryTurnsEnderChestModeOffAndTogglesWithBothPermissions() throws Exception {
		// Turning inventory mode on while ender chest mode is on first prints ender chest mode
		// off, then inventory mode on. Neither getinventory.use.target.inventory for bob nor
		// getinventory.use.target for carol is enough on its own. Only alice, an operator,
		// toggles.
		assertEquals(Arrays.asList("[alice] [GetInventory] Ender Chest Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] [GetInventory] Ender Chest Target mode toggled! It's now off!",
				"[alice] [GetInventory] Inventory Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] [GetInventory] Inventory Target mode toggled! It's now off!",
				"[bob] [GetInventory] You don't have access to this command!", "[carol] [GetInventory] You don't have access to this command!"),
				run("join alice op", "join bob getinventory.use getinventory.use.target.inventory", "join carol getinventory.use getinventory.use.target",
						"alice /getinv target ec", "alice /getinv target inv", "alice /getinv target i", "bob /getinv target inv",
						"carol /getinv target i"));
	}

	@Test
	public void targetEnderChestTurnsInventoryModeOffAndTogglesWithItsPermission() throws Exception {
		// This is the mirror case: turning ender chest mode on first turns inventory mode off with
		// its own message.
		assertEquals(Arrays.asList("[alice] [GetInventory] Inventory Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] [GetInventory] Inventory Target mode toggled! It's now off!",
				"[alice] [GetInventory] Ender Chest Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] [GetInventory] Ender Chest Target mode toggled! It's now off!",
				"[carol] [GetInventory] You don't have access to this command!"),
				run("join alice op", "join carol getinventory.use getinventory.use.target", "alice /getinv target i",
						"alice /getinv target enderchest", "alice /getinv target ec", "carol /getinv target ec"));
	}

	@Test
	public void wandsOpenTheInventoryCancelledAndTheEnderChestNot() throws Exception {
		// The folder does not exist before the first enable, so the directories are created before
		// the distinct wands are written: 369 for the inventory and 280 for the ender chest.
		Files.createDirectories(config().getParent());
		Files.write(config(), "InvWandID: 369\nEcWandID: 280\n".getBytes(StandardCharsets.UTF_8));
		// In inventory mode BLAZE_ROD opens bob and cancels the click. After the switch to ender
		// chest mode the same rod does nothing, and only STICK (280) opens the ender chest. That
		// click is not cancelled, and its message reads EnderChest without a space.
		assertEquals(Arrays.asList("[alice] [GetInventory] Inventory Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 369 as a wand!",
				"[alice] opens bob's inventory []", "[alice] [GetInventory] You are inspecting bob's inventory!", "[server] the click was cancelled",
				"[alice] [GetInventory] Inventory Target mode toggled! It's now off!",
				"[alice] [GetInventory] Ender Chest Target mode toggled! It's now on!", "[alice] [GetInventory] Use ID 280 as a wand!",
				"[alice] opens bob's ender chest []", "[alice] [GetInventory] You are inspecting bob's EnderChest!"),
				run("join alice op", "join bob", "hold alice BLAZE_ROD", "alice /getinv target inv", "click alice bob", "click alice pig",
						"alice /getinv target ec", "click alice bob", "hold alice STICK", "click alice bob"));
	}

	@Test
	public void refusesConsoleUnpermittedPlayersAndOtherArgumentCounts() throws Exception {
		// Two arguments are now valid forms, such as ec with a name or target with inv, so three
		// arguments show the hint.
		assertEquals(Arrays.asList("[console] [GetInventory] You have to be a player to use that command!",
				"[bob] [GetInventory] You don't have permission to do that!", "[alice] [GetInventory] Try with: /getinv help",
				"[alice] [GetInventory] Try with: /getinv help"),
				run("join alice getinventory.use", "join bob", "console /getinv bob", "bob /getinv alice", "alice /getinv",
						"alice /getinv a b c"));
	}
}
