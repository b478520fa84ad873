// Stand-in for the Bukkit API: item types with the numeric ids that config.yml stores.
package org.bukkit;

public enum Material {
	AIR(0), STICK(280), BLAZE_ROD(369);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
