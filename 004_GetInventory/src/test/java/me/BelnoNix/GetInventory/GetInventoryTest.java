/*
 * Tests a version where a bare command shows a three-line help and any two or more arguments give
 * a usage line. Protection and inform permissions work as in the tests above, on the console
 * Server stub.
 */
package me.BelnoNix.GetInventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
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

	@Test
	public void enableAndDisableLog() throws Exception {
		assertEquals(Arrays.asList("[INFO] [GetInventory] Version 1.0 has been enabled!", "[INFO] [GetInventory] Created by Quillmoor!",
				"[INFO] [GetInventory] has been disabled!"), Server.run(getClass().getClassLoader(), folder, "stop"));
	}

	@Test
	public void noArgumentShowsHelp() throws Exception {
		// With no arguments, getinventory.use alone is enough to show the help, and it has no
		// closing rule line.
		assertEquals(Arrays.asList("[alice] ----------GetInventoryHelp---------", "[alice] /getinv - Shows this",
				"[alice] /getinv <name> - Views someone's inventory in real time"), run("join alice getinventory.use", "alice /gi"));
	}

	@Test
	public void nameOpensUnprotectedInventoriesAndTellsInformedTargets() throws Exception {
		assertEquals(Arrays.asList("[alice] [GetInventory] bob's inventory is protected!", "[bob] [GetInventory] alice tried to inspect your inventory!",
				"[alice] opens carol's inventory [STICK]", "[alice] [GetInventory] You are inspecting carol's inventory!",
				"[carol] [GetInventory] alice is inspecting your inventory!", "[alice] opens dave's inventory []",
				"[alice] [GetInventory] You are inspecting dave's inventory!", "[alice] [GetInventory] Player not found!"),
				run("join alice getinventory.use", "join bob getinventory.protect getinventory.inform", "join carol getinventory.inform", "join dave",
						"hold carol STICK", "alice /getinv bob", "alice /gi carol", "alice /getinv dave", "alice /getinv erin"));
	}

	@Test
	public void refusesConsoleUnpermittedPlayersAndTwoArgumentsOrMore() throws Exception {
		// Both two and three arguments give the usage line.
		assertEquals(Arrays.asList("[console] [GetInventory] You have to be a player to use that command!",
				"[bob] [GetInventory] You don't have permission to do that!", "[alice] [GetInventory] Correct usage: /getinv <name>",
				"[alice] [GetInventory] Correct usage: /getinv <name>"),
				run("join alice getinventory.use", "join bob", "console /getinv bob", "bob /getinv alice", "alice /getinv a b", "alice /getinv a b c"));
	}
}
