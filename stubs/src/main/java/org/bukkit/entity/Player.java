// Stand-in for the Bukkit API: an online player of the console server.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private final Inventory inventory = new Inventory(this, "inventory");
	private final Inventory enderChest = new Inventory(this, "ender chest");
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(Server server, String name, boolean op, List<String> permissions) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		// Operators pass every check here. In Bukkit, a permission declared with default false is
		// withheld from operators too.
		return op || permissions.contains(permission);
	}

	public Server getServer() {
		return server;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public void openInventory(Inventory opened) {
		// This only prints a line; Bukkit opens a view on the client.
		server.print(name, "opens " + opened);
	}

	@Override
	public void sendMessage(String message) {
		server.print(name, message);
	}
}
