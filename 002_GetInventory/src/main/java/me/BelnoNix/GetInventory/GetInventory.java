/*
 * Main plugin class that handles the /getinv, /gi and /getinventory commands and owns the state
 * the listener reads. onEnable registers the listener, adds six permissions and writes default
 * wand IDs when no config.yml exists; onDisable removes those same six permissions. Commands
 * either open a target's inventory or ender chest directly, or toggle a player's target mode,
 * which the listener then uses on right-click. Target mode lives in two lists of players: the
 * toggles add and remove players, and enabledinv and enabledec query them. The toggles switch the
 * other mode off when turning one on, so a player ends up in at most one list.
 */
package me.BelnoNix.GetInventory;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GetInventory extends JavaPlugin{

	/**
	 * Players with inventory target mode on; membership is checked with contains, so the same
	 * Player object must be added and removed.
	 */
	public final ArrayList<Player> usersinv = new ArrayList<Player>();
	/**
	 * Players with ender chest target mode on; it mirrors usersinv.
	 */
	public final ArrayList <Player> usersec = new ArrayList<Player>();
	Logger log = Logger.getLogger("Minecraft");
	
	ChatColor 
	blue = ChatColor.BLUE,
	gold = ChatColor.GOLD,
	red = ChatColor.RED,
	green = ChatColor.DARK_GREEN;
	
	
	@Override
	public void onDisable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " has been disabled!");
		
		// Removes exactly the six permissions registered in onEnable, so the two lists stay in
		// step.
		getServer().getPluginManager().removePermission("getinventory.use");
		getServer().getPluginManager().removePermission("getinventory.use.help");
		getServer().getPluginManager().removePermission("getinventory.use.target.enderchest");
		getServer().getPluginManager().removePermission("getinventory.use.target.inventory");
		getServer().getPluginManager().removePermission("getinventory.use.enderchest");
		getServer().getPluginManager().removePermission("getinventory.inform");
		
	}
	
	@Override
	public void onEnable(){
		
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "]" + " Version "+ pdfFile.getVersion() + " has been enabled!");
		log.info("[" + pdfFile.getName() + "]" + " Created by ExampleDev!");
		
		// The listener gets this instance so it can call enabledinv, enabledec and getConfig.
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		
		getServer().getPluginManager().addPermission(new Permission("getinventory.use"));
		getServer().getPluginManager().addPermission(new Permission("getinventory.use.help"));
		getServer().getPluginManager().addPermission(new Permission("getinventory.use.target.enderchest"));
		getServer().getPluginManager().addPermission(new Permission("getinventory.use.target.inventory"));
		getServer().getPluginManager().addPermission(new Permission("getinventory.use.enderchest"));
		getServer().getPluginManager().addPermission(new Permission("getinventory.inform"));
		
		getConfig().options().copyDefaults();
		File file = new File(getDataFolder(), "config.yml");
		// Defaults are set only when config.yml is missing on disk, so values a user has edited
		// are kept; saveConfig then writes the file, and on first run it holds 369 for both wand
		// IDs.
		if(!file.exists()){
		getConfig().set("InvWandID", 369);
		getConfig().set("EcWandID", 369);}
		saveConfig();
		
	}

	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] arg){
		
		// The label is the alias the sender typed, compared case-insensitively; any other label
		// skips everything and still returns true.
		if(label.equalsIgnoreCase("getinv") || label.equalsIgnoreCase("gi") || label.equalsIgnoreCase("getinventory")){
			
			// Non-player senders such as the console cannot open an inventory view, so they only
			// get a plain-text refusal.
			if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if(player.hasPermission("getinventory.use")){

			// Two arguments are either "enderchest|ec <name>" to view an ender chest, or "target
			// inv|i|enderchest|ec" to toggle a target mode.
			if(arg.length == 2 ){

				if(arg[0].equalsIgnoreCase("enderchest") || arg[0].equalsIgnoreCase("ec")){
					
					if(player.hasPermission("getinventory.use.enderchest")){
						
						// Looks up an online player by the given name; a null result leads to the
						// "Player not found" reply.
						Player targetPlayer = player.getServer().getPlayer(arg[1]);
						
						if(targetPlayer == null){
							player.sendMessage(green + "[GetInventory]" + red + " Player not found!");
						}else if(targetPlayer.hasPermission("getinventory.inform") || targetPlayer.isOp()){
							player.openInventory(targetPlayer.getEnderChest());
							player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + targetPlayer.getDisplayName() + blue + "'s Ender Chest!");
							targetPlayer.sendMessage(green + "[GetInventory] " + gold + player.getDisplayName() + blue + " is inspecting your Ender Chest!");
						}else{
							player.openInventory(targetPlayer.getEnderChest());
							player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + targetPlayer.getDisplayName() + blue + "'s Ender Chest!");
						}
						

					}else{
						player.sendMessage(green + "[GetInventory]"+ red + " You don't have access to this command!");
					}
					
					
				}else if(arg[0].equalsIgnoreCase("target")){

					// Target mode needs getinventory.use.target or op here, and then the per-mode
					// permission checked in each branch below.
					if(player.hasPermission("getinventory.use.target") || player.isOp()){
						
						if(arg[1].equalsIgnoreCase("inv" ) || arg[1].equalsIgnoreCase("i")){
							
							if(player.hasPermission("getinventory.use.target.inventory")){
							
								// Toggle: if inventory mode is off it is turned on, first turning
								// ender chest mode off if needed. For example, a player in usersec
								// who sends "/getinv target i" is moved from usersec to usersinv
								// and gets three messages. If inventory mode is already on, it is
								// turned off.
								if(!this.enabledinv(player)){
								
								if(this.enabledec(player)){
									usersec.remove(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Ender Chest Target mode toggled! It's now" + red + " off!");
									
									usersinv.add(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Inventory Target mode toggled! It's now" + green + " on!");
									// Shows the configured wand ID so the player knows which item
									// to hold for the listener to react.
									player.sendMessage(green + "[GetInventory]"+ blue+ " Use ID " + getConfig().getInt("InvWandID") + " as a wand!");
								
								}else if(!this.enabledec(player)){
									usersinv.add(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Inventory Target mode toggled! It's now" + green + " on!");
									player.sendMessage(green + "[GetInventory]"+ blue+ " Use ID " + getConfig().getInt("InvWandID") + " as a wand!");}
								
								}else if(this.enabledinv(player)){
									usersinv.remove(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Inventory Target mode toggled! It's now" + red + " off!");
								}
								
							}else{
								player.sendMessage(green + "[GetInventory]"+ red + " You don't have access to this command!");
							}
							
							
						}else if(arg[1].equalsIgnoreCase("enderchest") || arg[1].equalsIgnoreCase("ec")){
							
							if(player.hasPermission("getinventory.use.target.enderchest")){
							
								// Mirror of the inventory toggle: turning ender chest mode on
								// removes the player from usersinv first, and a second call turns
								// it off.
								if(!this.enabledec(player)){
								
								if(this.enabledinv(player)){
									usersinv.remove(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Inventory Target mode toggled! It's now" + red + " off!");
									
									usersec.add(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Ender Chest Target mode toggled! It's now" + green + " on!");
									player.sendMessage(green + "[GetInventory]"+ blue+" Use ID " + getConfig().getInt("EcWandID") + " as a wand!");
								
								}else if(!this.enabledinv(player)){
									usersec.add(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Ender Chest Target mode toggled! It's now" + green + " on!");
									player.sendMessage(green + "[GetInventory]"+ blue+ " Use ID " + getConfig().getInt("EcWandID") + " as a wand!");}
								
								}else if(this.enabledec(player)){
									usersec.remove(player);
									player.sendMessage(green + "[GetInventory]"+ blue+" Ender Chest Target mode toggled! It's now" + red + " off!");
								}
							}else{
								player.sendMessage(green + "[GetInventory]"+ red + " You don't have access to this command!");
							}
							
						}else{
							// The second argument after "target" was not a known mode name.
							player.sendMessage(green + "[GetInventory]" + blue + " Try with:" + gold + " /getinv help");
						}

					}else{
						player.sendMessage(green + "[GetInventory]"+ red + " You don't have access to this command!");
					}

				}else{
					player.sendMessage(green + "[GetInventory]" + blue + " Try with:" + gold + " /getinv help");
				}

			}else if(arg.length == 1){
				
				// Help is shown only with getinventory.use.help; without it the command returns
				// with no message.
				if(arg[0].equalsIgnoreCase("help") || arg[0].equalsIgnoreCase("?")){
					
					if(player.hasPermission("getinventory.use.help")){
						
						player.sendMessage(gold + "--------------" + green + "[GetInventory Help]" + gold + "-------------");
						player.sendMessage(green + "/getinv help (?) "+ ChatColor.WHITE + "-" + gold+ " Shows this help menu");
						player.sendMessage(green + "/getinv <name> "+ ChatColor.WHITE + "-" + gold+ " View someone's inventory in real time");
						player.sendMessage(green + "/getinv enderchest (ec) <name> "+ ChatColor.WHITE + "-" + gold+ " View someone's Ender Chest in real time");
						player.sendMessage(green + "/getinv target enderchest (ec)"+ ChatColor.WHITE + "-" + gold+ " Toggle Ender Chest Target mode");
						player.sendMessage(green + "/getinv target inv (i)"+ ChatColor.WHITE + "-" + gold+ " Toggle Inventory Target mode");
						player.sendMessage(gold + "-------------------------------------------");	
					}

				} else if(player.getServer().getPlayer(arg[0]) != null){
					
					Player targetPlayer = player.getServer().getPlayer(arg[0]);
					
					// Same notification rule as the ender chest path: inform permission or op
					// means the target is told.
					if(targetPlayer.hasPermission("getinventory.inform") || targetPlayer.isOp()){
						player.openInventory(targetPlayer.getInventory());
						player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + targetPlayer.getDisplayName() + blue + "'s inventory!");
						targetPlayer.sendMessage(green + "[GetInventory] " + gold + player.getDisplayName() + blue + " is inspecting your inventory!");
					}else{
						player.openInventory(targetPlayer.getInventory());
						player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + targetPlayer.getDisplayName() + blue + "'s inventory!");
					}
					

						
				}else{
					// Reached when the single argument is neither help nor the name of an online
					// player.
					player.sendMessage(green + "[GetInventory]" + red + " Player not found!");
				}

			}else{
				// Zero, or three or more, arguments.
				player.sendMessage(green + "[GetInventory]" + blue + " Try with:" + gold + " /getinv help");
			}

		}else{
			player.sendMessage(green + "[GetInventory] " + red + "You don't have permission to do that!");
		}
			}else{
				sender.sendMessage("[GetInventory] You have to be a player to use that command!");
			}

	}
		// Every path falls through to here, so the method always returns true.
		return true;
}

	/**
	 * Used both by the toggle logic above and by the listener on each right-click; contains is a
	 * linear scan of the list.
	 */
	public boolean enabledinv(Player player){
		return this.usersinv.contains(player);
	}

	/**
	 * Same check as enabledinv, but against the ender chest list.
	 */
	public boolean enabledec(Player player){
		return this.usersec.contains(player);
	}
	
}
