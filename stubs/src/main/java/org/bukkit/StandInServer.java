// Stand-in for a Bukkit server: loads the plugin named in plugin.yml, holds its players and one world, and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.projectiles.ProjectileSource;

public class StandInServer implements Server, PluginManager, World {

	private final File folder;
	private final PrintStream out;
	final ConsoleCommandSender console;
	final Map<UUID, OnlinePlayer> players = new HashMap<>();
	private final List<ItemStack> ground = new ArrayList<>();
	private final List<Consumer<Event>> handlers = new ArrayList<>();
	private final PluginDescriptionFile description;
	public final Plugin plugin;

	public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
		this.folder = folder;
		this.out = out;
		console = out::println;
		Bukkit.server = this;
		description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (Plugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.line(line);
		}
		server.stop();
	}

	public void stop() {
		plugin.onDisable();
	}

	public void line(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].startsWith("/")) {
				command(console, words, 0);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(player(words[0]), words, 1);
			} else {
				switch (words[0]) {
				case "join" -> players.put(id(words[1]), new OnlinePlayer(words[1], Arrays.asList(words).subList(2, words.length)));
				case "give" -> player(words[1]).addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
				case "drop" -> drop(player(words[1]));
				case "pickup" -> pickup(player(words[1]), new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
				case "eat" -> use(player(words[1]), hand(player(words[1])), new PlayerItemConsumeEvent(player(words[1])), true);
				case "throw" -> launch(player(words[1]), EntityType.valueOf(words[2]));
				case "place" -> use(player(words[1]), hand(player(words[1])), new BlockPlaceEvent(player(words[1])), true);
				case "inv" -> out.println(words[1] + ": " + player(words[1]).items);
				case "ground" -> out.println("ground: " + ground);
				default -> out.println("Unknown line: " + line);
				}
			}
		} catch (RuntimeException e) {
			out.println("Cannot run '" + line + "': " + e.getMessage());
		}
	}

	private static UUID id(String name) {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public OnlinePlayer player(String name) {
		OnlinePlayer player = players.get(id(name));
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Map<String, Object> command = description.getCommands().get(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length))) {
			sender.sendMessage(command.get("usage").toString().replace("<command>", label));
		}
	}

	private boolean call(Event event) {
		for (Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
		return event.isCancelled();
	}

	private ItemStack hand(OnlinePlayer player) {
		if (player.items.isEmpty()) {
			throw new IllegalArgumentException(player.name + " holds nothing");
		}
		return player.items.get(0);
	}

	private void drop(OnlinePlayer player) {
		ItemStack stack = hand(player);
		player.items.remove(0);
		call(new PlayerDropItemEvent(player, dropItem(player.getLocation(), stack)));
	}

	private void pickup(OnlinePlayer player, ItemStack stack) {
		Item item = dropItem(player.getLocation(), stack);
		if (!call(new PlayerPickupItemEvent(player, item))) {
			item.remove();
			player.addItem(stack);
		}
	}

	private void launch(OnlinePlayer player, EntityType type) {
		use(player, type == EntityType.ARROW ? player.getItem(player.first(Material.ARROW)) : hand(player), new ProjectileLaunchEvent(new Projectile() {
			public ProjectileSource getShooter() {
				return player;
			}

			public EntityType getType() {
				return type;
			}
		}), type != EntityType.FISHING_HOOK);
	}

	private void use(OnlinePlayer player, ItemStack stack, Event event, boolean takesOne) {
		if (!call(event) && takesOne) {
			stack.setAmount(stack.getAmount() - 1);
			if (stack.getAmount() <= 0) {
				player.items.remove(stack);
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public File getWorldContainer() {
		return folder;
	}

	/**
	 * The plugin argument is ignored, and unlike Bukkit there are no priorities: handlers run in
	 * the order they were registered.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
						}
					}
				});
			}
		}
	}

	/**
	 * The location is ignored, and every drop lands in one shared ground list.
	 */
	public Item dropItem(Location location, ItemStack stack) {
		ground.add(stack);
		return new Item() {
			public void remove() {
				ground.remove(stack);
			}

			public ItemStack getItemStack() {
				return stack;
			}
		};
	}

	public class OnlinePlayer implements Player, PlayerInventory {

		private final String name;
		private final List<String> permissions;
		private final List<ItemStack> items = new ArrayList<>();

		OnlinePlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		/**
		 * Only the names given on the join line count, whereas Bukkit also weighs op status and
		 * permission defaults.
		 */
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public UUID getUniqueId() {
			return id(name);
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public PlayerInventory getInventory() {
			return this;
		}

		/**
		 * Empty here, whereas Bukkit resends the inventory to the client.
		 */
		public void updateInventory() {
		}

		public World getWorld() {
			return StandInServer.this;
		}

		public Location getLocation() {
			return new Location();
		}

		/**
		 * Each stack is appended as a new entry without merging into matching stacks, and the
		 * returned map is always empty. Bukkit fills existing stacks first and returns what did
		 * not fit.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
			items.addAll(Arrays.asList(stacks));
			return new HashMap<>();
		}

		/**
		 * The first list entry is treated as the main hand. An empty inventory throws
		 * IndexOutOfBoundsException here, where Bukkit returns an air stack.
		 */
		public ItemStack getItemInMainHand() {
			return items.get(0);
		}

		public int first(Material material) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getType() == material) {
					return i;
				}
			}
			return -1;
		}

		public ItemStack getItem(int index) {
			return items.get(index);
		}

	}

}
