/*
 * Registers EventListener at startup, writes a default wandID when config.yml is missing, and
 * handles the getinv, gi and getinventory command. The users list is the shared state: the target
 * subcommand toggles a player in or out of it, and EventListener checks it through enabled before
 * a wand click opens an inventory. Giving a player name instead opens that player's inventory
 * directly.
 */
package me.BelnoNix.GetInventory;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GetInventory extends JavaPlugin {

	/**
	 * Players with target mode on. The list is kept only in memory, so it starts empty whenever
	 * the plugin instance is created.
	 */
	public final ArrayList<Player> users = new ArrayList<Player>();

	Logger log = Logger.getLogger("Minecraft");
	ChatColor blue = ChatColor.BLUE;
	ChatColor gold = ChatColor.GOLD;
	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.DARK_GREEN;

	public void onDisable() { PluginDescriptionFile pdfFile = this.getDescription();
	log.info("[" + pdfFile.getName() + "]" + " has been disabled!"); }

	public void onEnable() { PluginDescriptionFile pdfFile = this.getDescription();
	log.info("[" + pdfFile.getName() + "]" + " Version " + pdfFile.getVersion() + " has been enabled!");
	log.info("[" + pdfFile.getName() + "]" + " Created by ExampleDev!");
	// The listener gets this instance so it can call enabled and read the config.
	this.getServer().getPluginManager().registerEvents(new EventListener(this), this);
	getConfig().options().copyDefaults();
	// Only a fresh install gets the default wandID of 369; an existing config.yml keeps its value,
	// and saveConfig then writes the in-memory config back out.
	if(!new File(getDataFolder(), "config.yml" ).exists()) {
		this.getConfig().set("wandID", 369);
	}
	this.saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg) {

		// This checks the alias that was typed, not cmd.getName(), so any new alias must also be
		// added here.
		if(label.equalsIgnoreCase("getinv") || label.equalsIgnoreCase("gi") || label.equalsIgnoreCase("getinventory")) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				if(player.hasPermission("getinventory.use")) {
					// Any other argument count, including none, falls through to the usage hint
					// below.
					if(arg.length == 1) {
						if(arg[0].equalsIgnoreCase("help") || arg[0].equalsIgnoreCase("?")) {
							// Without getinventory.use.help, the command sends no reply at all.
							if(player.hasPermission("getinventory.use.help")) {
								player.sendMessage(gold + "--------------" + green + "[GetInventoryHelp]" + gold + "-------------");
								player.sendMessage(green + "/getinv help (?) " + ChatColor.WHITE + "-" + gold + " Shows this");
								player.sendMessage(green + "/getinv <name> " + ChatColor.WHITE + "-" + gold + " Views someone's inventory in real time");
								player.sendMessage(green + "/getinv target " + ChatColor.WHITE + "-" + gold + " Toggle target mode");
								player.sendMessage(gold + "-------------------------------------------");
							}
						} else if(arg[0].equalsIgnoreCase("target")) {
							if(player.hasPermission("getinventory.use.target")) {
								// A player not in users is added, otherwise removed, so this
								// toggle never adds the same player twice.
								if(!(this.enabled(player))) {
									users.add(player);
									player.sendMessage(green + "[GetInventory]" + blue + " Target mode toggled! It's now" + green + " on!");
									player.sendMessage(green + "[GetInventory]" + blue + " Use ID " + (getConfig().getInt("wandID")) + " as a wand!");
								} else {
									users.remove(player);
									player.sendMessage(green + "[GetInventory]" + blue + " Target mode toggled! It's now" + red + " off!");
								}
							} else {
								player.sendMessage(green + "[GetInventory]" + red + " You don't have access to this command!");
							}
						} else {
							// Any other single argument is treated as the name of an online
							// player.
							if(player.getServer().getPlayer(arg[0]) != null) {
								Player p = player.getServer().getPlayer(arg[0]);
								if (p.hasPermission("getinventory.inform") || p.isOp()) {
									player.openInventory(p.getInventory());
									player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + p.getDisplayName() + blue + "'s inventory!");
									p.sendMessage(green + "[GetInventory] " + gold + player.getDisplayName() + blue + " is inspecting your inventory!");
								} else {
									player.openInventory(p.getInventory());
									player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + p.getDisplayName() + blue + "'s inventory!");
								}
							} else {
								player.sendMessage(green + "[GetInventory]" + red + " Player not found!");
							}
						}
					} else {
						player.sendMessage(green + "[GetInventory]" + blue + " Try with:" + gold + " /getinv help");
					}
				} else {
					player.sendMessage(green + "[GetInventory] " + red + "You don't have permission to do that!");
				}
			} else { sender.sendMessage("[GetInventory] You have to be a player to use that command!"); }
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}

	/**
	 * EventListener calls this before acting on any wand click.
	 */
	public boolean enabled(Player p) {
		return users.contains(p);
	}

}
