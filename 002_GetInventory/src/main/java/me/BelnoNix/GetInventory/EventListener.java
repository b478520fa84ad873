/*
 * Lets a player open another player's ender chest or inventory by right-clicking them while
 * holding a configured wand item. It only acts when the clicker's matching target mode is on,
 * which is tracked in the plugin's two player lists. Targets holding getinventory.inform, or who
 * are op, are also told who is looking.
 */
package me.BelnoNix.GetInventory;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class EventListener implements Listener{
	
	ChatColor 
	blue = ChatColor.BLUE,
	gold = ChatColor.GOLD,
	red = ChatColor.RED,
	green = ChatColor.DARK_GREEN;
	
	/**
	 * Shared plugin instance, used to read each player's target-mode state and the wand IDs from
	 * the config.
	 */
	public GetInventory plugin;
	
	public EventListener (GetInventory instance) {
		this.plugin = instance;
	}
	
	@EventHandler
	public void onPIEE(PlayerInteractEntityEvent event){
		
		Player player = event.getPlayer();
		// Null when the clicked entity is not a player, so both branches below do nothing for mobs
		// or other entities.
		Player target = event.getRightClicked() instanceof Player ? (Player) event.getRightClicked() : null;
		
			// The ender chest and inventory checks run one after the other, not as else-if; the
			// toggle command keeps at most one mode on per player.
			if(plugin.enabledec(player)){

				if(target != null){
					// The wand ID is read from the plugin config on every click, then compared
					// with the numeric ID of the held item's type, for example 369 == 369 with the
					// defaults.
					int wand = plugin.getConfig().getInt("EcWandID");
					if(player.getItemInHand().getType().getId() == wand){

						// Silent path: a target with neither the inform permission nor op is not
						// messaged; the else branch opens the same view and also notifies the
						// target.
						if(!target.hasPermission("getinventory.inform") && !target.isOp()){
							player.openInventory(target.getEnderChest());
							player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + target.getDisplayName() + blue + "'s EnderChest!");
						}else{
							player.openInventory(target.getEnderChest());
							player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + target.getDisplayName() + blue + "'s Ender Chest!");
							target.sendMessage(green + "[GetInventory] " + gold + player.getDisplayName() + blue + " is inspecting your Ender Chest!");
						}
					}
				}	
			}
			if(plugin.enabledinv(player)){

				if(target != null){
					int wand = plugin.getConfig().getInt("InvWandID");
					if(player.getItemInHand().getType().getId() == wand){
						// Only the inventory branch cancels the interaction event; the ender chest
						// branch leaves it uncancelled.
						event.setCancelled(true);
						
						if(!target.hasPermission("getinventory.inform") && !target.isOp()){
							player.openInventory(target.getInventory());
							player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + target.getDisplayName() + blue + "'s inventory!");
						}else{
							player.openInventory(target.getInventory());
							player.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + target.getDisplayName() + blue + "'s inventory!");
							target.sendMessage(green + "[GetInventory] " + gold + player.getDisplayName() + blue + " is inspecting your inventory!");
						}
						
					}		
				}
			}
		
	}	

}
