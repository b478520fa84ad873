/*
 * Lets a player in target mode right-click another player while holding the configured wand item
 * to open that player's live inventory. The target is told only if they hold getinventory.inform
 * or are op.
 */
package me.BelnoNix.GetInventory;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class EventListener implements Listener{

	ChatColor blue = ChatColor.BLUE;
	ChatColor gold = ChatColor.GOLD;
	ChatColor red = ChatColor.RED;
	ChatColor green = ChatColor.DARK_GREEN;

	public GetInventory plugin;
	public EventListener(GetInventory instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPIEE(PlayerInteractEntityEvent event) {
		Player p = event.getPlayer();
		// Any clicked entity that is not a player becomes null, so the check below can return
		// early.
		Player t = event.getRightClicked() instanceof Player ? (Player) event.getRightClicked() : null;

		if(plugin.enabled(p)) {
			if(t == null) { return; } // If clicked entity is not player, return!
			// The wand ID is read from the config on every click, so a value changed in memory
			// applies at once.
			int wand = plugin.getConfig().getInt("wandID");
			if(p.getItemInHand().getType().getId() == wand) {
				// Cancelling the event keeps the server's own handling of this click from running.
				event.setCancelled(true);
				if(t.hasPermission("getinventory.inform") || t.isOp()) {
					p.openInventory(t.getInventory());
					p.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + t.getDisplayName() + blue + "'s inventory!");
					t.sendMessage(green + "[GetInventory] " + gold + p.getDisplayName() + blue + " is inspecting your inventory!");
				} else {
					p.openInventory(t.getInventory());
					p.sendMessage(green + "[GetInventory] " + blue + "You are inspecting " + gold + t.getDisplayName() + blue + "'s inventory!");
				}
			}
		}
	}

}
