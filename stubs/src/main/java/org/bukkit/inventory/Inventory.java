// Stand-in for the Bukkit API: a player's inventory or ender chest and the items in it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {
	private final Player owner;
	private final String kind;
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public Inventory(Player owner, String kind) {
		this.owner = owner;
		this.kind = kind;
	}

	public void addItem(ItemStack item) {
		items.add(item);
	}

	@Override
	public String toString() {
		return owner.getName() + "'s " + kind + " " + items;
	}
}
