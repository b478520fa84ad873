// Stand-in for the Bukkit API and for a Minecraft server: a plain console server that loads one
// plug-in jar, lets players join, type commands and right-click, and prints what they see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final Logger log = Logger.getLogger("Minecraft");
	private final PrintStream out;

	/** Prints to out every message and opened inventory, and what plug-ins log to "Minecraft". */
	public Server(final PrintStream out) {
		this.out = out;
		for (Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Start: java -jar stubs.jar <plug-in jar>, then lines on standard input. */
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		new Server(System.out).run(loader, new File("."), new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Runs the plug-in that plugin.yml on the loader's class path names through these lines and gives the printed lines. */
	public static List<String> run(ClassLoader loader, File folder, String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		new Server(new PrintStream(printed, true, "UTF-8")).run(loader, folder, new BufferedReader(new StringReader(String.join("\n", lines))));
		return Arrays.asList(printed.toString("UTF-8").split("\\R"));
	}

	/** Enables the plug-in with its data folder in folder/plugins/, runs the lines until stop or their end, then disables it. */
	public void run(ClassLoader loader, File folder, BufferedReader in) throws Exception {
		PluginDescriptionFile description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(yml);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description, this, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		CommandSender console = message -> print("console", message);
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("join")) {
					boolean op = words.length > 2 && words[2].equals("op");
					List<String> permissions = new ArrayList<String>(Arrays.asList(words).subList(op ? 3 : 2, words.length));
					players.put(words[1].toLowerCase(), new Player(this, words[1], op, permissions));
				} else if (words[0].equals("hold")) {
					Player holder = online(words[1]);
					ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()));
					holder.getInventory().addItem(item);
					holder.setItemInHand(item);
				} else if (words[0].equals("click")) {
					Player player = getPlayer(words[2]);
					Entity clicked = player != null ? player : new Entity();
					PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(online(words[1]), clicked);
					pluginManager.callEvent(event);
					if (event.isCancelled()) {
						print("server", "the click was cancelled");
					}
				} else if (words[0].equals("reload")) {
					pluginManager.disablePlugin(plugin);
					plugin.onEnable();
				} else if (words.length > 1 && words[1].startsWith("/")) {
					CommandSender sender = words[0].equals("console") ? console : online(words[0]);
					String label = words[1].substring(1);
					String command = description.getCommand(label);
					if (command == null) {
						sender.sendMessage("Unknown command");
					} else if (!plugin.onCommand(sender, new Command(command), label, Arrays.copyOfRange(words, 2, words.length))) {
						// A command that returns false was misused, so its sender gets the usage text.
						sender.sendMessage("/" + command);
					}
				} else if (!words[0].isEmpty()) {
					print("server", "not understood: " + line);
				}
			} catch (Exception e) {
				print("server", "error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		pluginManager.disablePlugin(plugin);
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The online player of that name, ignoring case, else null. */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** One line for what a player or the console sees, without colour codes. */
	public void print(String who, String message) {
		out.println("[" + who + "] " + message.replaceAll("\u00a7.", ""));
	}
}
