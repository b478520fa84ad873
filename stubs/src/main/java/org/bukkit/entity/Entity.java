// Stand-in for the Bukkit API: something in the world that a player can right-click, such as an animal.
package org.bukkit.entity;

public class Entity {
}
