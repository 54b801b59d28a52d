// Stand-in for a Bukkit 1.8 server, not the real one. It loads the plug-in that plugin.yml names
// and runs typed lines as players and console:
//   join <name> <ping> [permission ...]   a player comes online
//   console <command line>                the console runs a command
//   <name> <text>                         that player chats, or runs a command when text starts with /
// Every message a player or the console receives is printed as [<name>] <text> or [console] <text>.
// Start it with `mvn -q compile exec:java [-Dexec.args=<Minecraft version>]` (default 1.8.8).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final String version;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			print("[console] " + message);
		}
	};

	public Server(String version, PrintStream out) {
		this.version = version;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args.length > 0 ? args[0] : "1.8.8", new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Reads plugin.yml, creates its main class with the data folder plugins/<name>/ under base, and enables it. */
	public void load(File base) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(base, "plugins/" + description.get("name")));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), command.getValue().get("usage"), plugin));
		}
		plugin.onEnable();
	}

	/** Runs one typed line. */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (words[0].equals("join")) {
			String[] join = rest.split(" ");
			List<String> permissions = new ArrayList<>(Arrays.asList(join).subList(2, join.length));
			int ping = Integer.parseInt(join[1]);
			// As on a real server: v1_8_R3 internals on 1.8.4 to 1.8.8, v1_8_R1 on 1.8, others elsewhere (1.8.3 ships v1_8_R2).
			players.put(join[0], version.matches("1\\.8\\.[4-8]") ? new org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer(join[0], ping, permissions)
					: version.equals("1.8") ? new org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer(join[0], ping, permissions) : new Player(join[0], permissions) {});
		} else if (words[0].equals("console")) {
			dispatchCommand(console, rest);
		} else if (rest.startsWith("/")) {
			Player player = players.get(words[0]);
			if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, rest)).isCancelled()) {
				dispatchCommand(player, rest.substring(1));
			}
		} else {
			Player player = players.get(words[0]);
			PlayerChatEvent chat = new PlayerChatEvent(player, rest);
			chat.setCancelled(pluginManager.callEvent(new AsyncPlayerChatEvent(player, rest)).isCancelled());
			if (!pluginManager.callEvent(chat).isCancelled()) {
				for (Player online : players.values()) {
					online.sendMessage("<" + player.getName() + "> " + rest);
				}
			}
		}
	}

	public void print(String line) {
		out.println(line);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		console.sendMessage(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public String getVersion() {
		return "Stand-in (MC: " + version + ")";
	}
}
