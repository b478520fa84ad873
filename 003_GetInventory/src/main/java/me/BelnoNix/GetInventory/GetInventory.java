/*
 * Lets a player open another online player's inventory by name through a chat command, with
 * permissions checked on both sides. onEnable and onDisable only log the plugin's name and
 * version, read from its description. onCommand requires a player sender with the use permission
 * and exactly one argument. That argument either prints help or names a target. A target with the
 * protect permission blocks the view and is told of the attempt, while a target with the inform
 * permission is told when someone views their inventory.
 */
package me.BelnoNix.GetInventory;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GetInventory extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");
	ChatColor blue = ChatColor.BLUE;
	ChatColor gold = ChatColor.GOLD;
	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.DARK_GREEN;

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.log.info("[" + pdfFile.getName() + "]" + " has been disabled!");
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.log.info("[" + pdfFile.getName() + "]" + " Version " + pdfFile.getVersion()
				+ " has been enabled!");
		this.log.info("[" + pdfFile.getName() + "]" + " Created by ExampleDev!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The typed label is compared, not cmd.getName(), so only "getinv" and "gi" as typed are
		// handled. Any other label falls through to return true with no reply.
		if ((label.equalsIgnoreCase("getinv")) || (label.equalsIgnoreCase("gi"))) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("[GetInventory] You have to be a player to use that command!");
			} else {
				Player player = (Player) sender;
					if (player.hasPermission("getinventory.use")) {
					// Zero, two or more arguments all land in the usage hint sent further down.
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
							// A player lacking this separate permission gets no output at all for
							// help or "?".
							if (player.hasPermission("getid.help")) {
								player.sendMessage(this.gold + "--------------" + this.green
										+ "[GetInventoryHelp]" + this.gold + "-------------");
								player.sendMessage(this.green + "/getinv help (?) "
										+ ChatColor.WHITE + "-" + this.gold + " Shows this");
								player.sendMessage(this.green + "/getinv <name> " + ChatColor.WHITE
										+ "-" + this.gold
										+ " Views someone's inventory in real time");
								player.sendMessage(this.gold
										+ "-------------------------------------------");
							}
						} else {
							// A null result means no online player matched the name, which leads
							// to the "Player not found" reply.
							if (player.getServer().getPlayer(args[0]) != null) {
								Player targetPlayer = player.getServer().getPlayer(
										args[0]);
								// Protect is checked before inform, so a target holding both
								// permissions is never opened, only warned.
								if (targetPlayer.hasPermission("getinventory.protect")) {
									player.sendMessage(this.green + "[GetInventory] " + this.gold
											+ targetPlayer.getDisplayName() + this.blue
											+ "'s inventory is protected!");
									targetPlayer.sendMessage(this.green + "[GetInventory] "
											+ this.gold + player.getDisplayName()
											+ this.blue + " tried to inspect your inventory!");
								} else {
									if (targetPlayer.hasPermission("getinventory.inform")) {
										player.openInventory(targetPlayer.getInventory());

										player.sendMessage(this.green + "[GetInventory] "
												+ this.blue + "You are inspecting " + this.gold
												+ targetPlayer.getDisplayName() + this.blue
												+ "'s inventory!");
										targetPlayer.sendMessage(this.green + "[GetInventory] "
												+ this.gold + player.getDisplayName()
												+ this.blue + " is inspecting your inventory!");

									} else {
										player.openInventory(targetPlayer.getInventory());

										player.sendMessage(this.green + "[GetInventory] "
												+ this.blue + "You are inspecting " + this.gold
												+ targetPlayer.getDisplayName() + this.blue
												+ "'s inventory!");
									}
								}
							} else {
								player.sendMessage(this.green + "[GetInventory]" + this.red
										+ " Player not found!");
							}
						}
					} else {
						player.sendMessage(this.green + "[GetInventory]" + this.blue + " Try with:"
								+ this.gold + " /getinv help");
					}

				} else {
					player.sendMessage(this.green + "[GetInventory] " + this.red
							+ "You don't have permission to do that!");
				}
			}
		}
		// Returning true in every branch stops Bukkit from ever printing the command's usage text.
		return true;
	}

}
