// Stand-in for the Bukkit API: the server's listeners and defined permissions.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Set<String> permissions = new HashSet<String>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void addPermission(Permission permission) {
		if (!permissions.add(permission.getName().toLowerCase())) {
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined!");
		}
	}

	public void removePermission(String name) {
		permissions.remove(name.toLowerCase());
	}

	/** Calls each @EventHandler method of the registered listeners that takes this event. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/** Disables the plug-in and drops the listeners that it registered. */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		listeners.clear();
	}
}
