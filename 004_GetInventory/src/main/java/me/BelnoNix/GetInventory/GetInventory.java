/*
 * Registers a Bukkit command that lets a permitted player open another online player's inventory
 * through the getinv or gi label. The target's permissions decide whether the view is refused with
 * a warning to the target, allowed with a notice to the target, or allowed silently. Enable and
 * disable are logged with the plugin name and version from its description.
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
	/**
	 * These color fields are shared by every chat message below, so changing one recolors all
	 * messages that use it.
	 */
	ChatColor blue = ChatColor.BLUE;
	ChatColor gold = ChatColor.GOLD;
	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.DARK_GREEN;

	@Override
	public void onDisable() {

		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " has been disabled!");

	}

	@Override
	public void onEnable() {

		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " Version "
				+ pdfFile.getVersion() + " has been enabled!");
		log.info("[" + pdfFile.getName() + "]" + " Created by Quillmoor!");

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// The label is the name the sender typed, so either alias is accepted; any other label
		// does nothing but still reaches the final return.
		if (label.equalsIgnoreCase("getinv")
				|| label.equalsIgnoreCase("gi")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (player.hasPermission("getinventory.use")) {
					if (args.length == 1) {
						// A null result means no online player matched the argument, which leads
						// to the not-found message.
						if (player.getServer().getPlayer(args[0]) != null) {
							Player target = player.getServer().getPlayer(args[0]);
							// Protect is tested before inform, so a target holding both
							// permissions is protected: nothing opens and the target is warned
							// instead.
							if (target.hasPermission("getinventory.protect")) {
								player.sendMessage( green + "[GetInventory] "
										+ gold + target.getDisplayName() + blue
										+ "'s inventory is protected!");
								target.sendMessage( green + "[GetInventory] "
										+ gold + player.getDisplayName() + blue
										+ " tried to inspect your inventory!");
							} else if (target.hasPermission("getinventory.inform")) {
								player.openInventory(target.getInventory());
								player.sendMessage( green + "[GetInventory] "
										+ blue + "You are inspecting " + gold
										+ target.getDisplayName() + blue
										+ "'s inventory!");
								target.sendMessage( green + "[GetInventory] "
										+ gold + player.getDisplayName() + blue
										+ " is inspecting your inventory!");
							} else {
								player.openInventory(target.getInventory());
								player.sendMessage(green + "[GetInventory] "
										+ blue + "You are inspecting " + gold
										+ target.getDisplayName() + blue + "'s inventory!");
							}
						} else {
							player.sendMessage( green + "[GetInventory] "
									+ red + "Player not found!");
						}
					} else if (args.length == 0) {
						player.sendMessage( gold + "----------"
								+ green + "GetInventoryHelp" + gold + "---------");
						player.sendMessage( green + "/getinv "
								+ ChatColor.WHITE + "-" + gold + " Shows this");
						player.sendMessage( green + "/getinv <name> "
								+ ChatColor.WHITE + "-" + gold
								+ " Views someone's inventory in real time");
					} else {
						player.sendMessage( green + "[GetInventory] "
								+ red + "Correct usage: /getinv <name>");
					}
				} else {
					player.sendMessage( green + "[GetInventory] " + red
							+ "You don't have permission to do that!");
				}
			} else {
				sender.sendMessage("[GetInventory] You have to be a player to use that command!");
			}
		}

		// Returning true in every path keeps Bukkit from printing its own usage text, since all
		// feedback is sent above.
		return true;

	}
}
