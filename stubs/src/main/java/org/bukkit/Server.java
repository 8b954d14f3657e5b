// Stand-in for the Bukkit API's Server, plugin manager and scheduler, and for a Minecraft server:
// loads plug-in jars, then plays console lines from standard input (see the README).
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private record Task(Runnable task, long first, long period) {
	}

	private final File root;
	private final StringBuilder printed = new StringBuilder();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Set<String> played = new HashSet<>();
	private long tick;

	public Server(File root) {
		this.root = root;
		Bukkit.server = this;
	}

	public static void main(String[] jars) throws Exception {
		Server server = new Server(new File("."));
		for (String jar : jars) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.play(line);
		}
		server.disable();
	}

	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		URL defaults = loader.findResource("config.yml");
		plugin.init(this, new File(root, "plugins/" + description.get("name")),
				defaults == null ? null : YamlConfiguration.loadConfiguration(new InputStreamReader(defaults.openStream())));
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((name, properties) ->
				commands.put(name.toLowerCase(), new Command(name, properties == null ? null : properties.get("usage"), plugin)));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/**
	 * Only calls onDisable; Bukkit's disable also cancels the plugin's tasks and unregisters its
	 * listeners, which stay active here.
	 */
	public void disable() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** Plays console lines; returns what was printed since the last call. */
	public String play(String... lines) {
		for (String line : lines) {
			line(line);
		}
		String text = printed.toString();
		printed.setLength(0);
		return text;
	}

	private void line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(player(words[0]), words, 1);
			} else if (words[0].equals("join")) {
				login(words, Result.ALLOWED, 2);
			} else if (words[0].equals("login")) {
				login(words, Result.valueOf(words[2]), 3);
			} else if (words[0].equals("tick")) {
				for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--, tick++) {
					for (Task task : tasks) {
						if (tick >= task.first && (tick - task.first) % task.period == 0) {
							task.task.run();
						}
					}
				}
			} else if (!words[0].isEmpty()) {
				act(words[0], player(words[1]), words);
			}
		} catch (Exception e) {
			print("Error: " + e);
		}
	}

	private void act(String action, Player player, String[] words) {
		switch (action) {
			case "quit" -> {
				call(new PlayerQuitEvent(player));
				online.remove(player.getName());
				print(player.getName() + " left the game");
			}
			case "damage" -> player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
			case "regain" -> {
				call(new EntityRegainHealthEvent(player));
				player.setHealth(Math.min(player.getMaxHealth(), player.getHealth() + Double.parseDouble(words[2])));
			}
			case "death" -> {
				player.setHealth(0);
				List<ItemStack> drops = new ArrayList<>();
				for (int i = 2; i < words.length; i++) {
					drops.add(new ItemStack(Material.valueOf(words[i])));
				}
				call(new PlayerDeathEvent(player, drops));
				print(player.getName() + " died, drops " + drops);
			}
			case "respawn" -> {
				player.setHealth(player.getMaxHealth());
				call(new PlayerRespawnEvent(player));
			}
			case "pickup" -> {
				ItemStack item = new ItemStack(Material.valueOf(words[2]));
				boolean cancelled = call(new PlayerPickupItemEvent(player, item)).isCancelled();
				print(player.getName() + (cancelled ? " does not pick up " : " picks up ") + item
						+ (item.isDead() ? ", item gone" : ""));
			}
			case "world" -> player.setWorld(new World(words[2]));
			case "status" -> print(player.toString());
			default -> print("Unknown line: " + String.join(" ", words));
		}
	}

	private void login(String[] words, Result result, int permissions) {
		String name = words[1];
		Player player = new Player(this, name, Arrays.copyOfRange(words, permissions, words.length), played.contains(name));
		Result given = call(new PlayerLoginEvent(player, result)).getResult();
		if (result != Result.ALLOWED) {
			print(name + (given == Result.ALLOWED ? " is let in" : " is refused: " + given));
		}
		if (given == Result.ALLOWED) {
			played.add(name);
			online.put(name, player);
			print(name + " joined the game");
			call(new PlayerJoinEvent(player));
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1).toLowerCase();
		Command command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!command.getPlugin().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length))
				&& command.getUsage() != null) {
			sender.sendMessage(command.getUsage());
		}
	}

	private Player player(String name) {
		Player player = online.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private <T> T call(T event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (Exception e) {
						print("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
					}
				}
			}
		}
		return event;
	}

	public void print(String text) {
		text = text.replaceAll("\u00a7.", "");
		System.out.println(text);
		printed.append(text).append('\n');
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Ignores the plugin; Bukkit registers each listener under its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public Server getScheduler() {
		return this;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}
}
