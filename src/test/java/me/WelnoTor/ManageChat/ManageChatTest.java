/*
 * Runs end-to-end checks of the ManageChat plug-in by feeding typed lines to a Server and reading
 * back what it printed. start builds a fresh Server for one Minecraft version, loads the plug-in
 * into the JUnit temporary directory and returns the enable output plus the output of its lines.
 * type sends more lines to that same server and returns only their output. has and count then
 * search that text. A test must call start before type, because type uses the server field that
 * start sets.
 */
package me.WelnoTor.ManageChat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the stand-in server, as the start does: it enables Main, players
 * join and type lines, and each test reads what the server printed.
 */
class ManageChatTest {
	/**
	 * JUnit makes a new directory for each test, so the plug-in's data folder and config.yml are
	 * created from scratch every time.
	 */
	@TempDir
	File dir;
	/**
	 * One buffer that the server prints into; start and type both clear it before reading.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Enables the plug-in on a server of that version, runs the lines and returns all it printed. */
	private String start(String version, String... lines) throws Exception {
		// These values on Main are reached through the class rather than one server, so they
		// survive from one test to the next unless reset here.
		Main.sc.clear();
		Main.vc.clear();
		Main.cm = false;
		out.reset();
		// Autoflush sends each println to the buffer at once, and UTF-8 matches the charset used
		// to read it back, which the § colour codes need.
		server = new Server(version, new PrintStream(out, true, "UTF-8"));
		server.load(dir);
		// Read the enable output now, because type clears the buffer before running the lines.
		String enabled = out.toString("UTF-8");
		return enabled + type(lines);
	}

	private String type(String... lines) throws Exception {
		// Clearing first makes the result hold only what these lines printed.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private static void has(String output, String... lines) {
		for (String line : lines) {
			// Adding the newline makes the expected text match up to a line end, not just as the
			// start of a longer line.
			assertTrue(output.contains(line + "\n"), "no line '" + line + "' in:\n" + output);
		}
	}

	private static int count(String output, String text) {
		// With limit -1 the trailing empty piece is kept, so n matches always give n+1 pieces; for
		// example, "aXbX" split on "X" gives "a", "b" and "", so the count is 2. text is a regex,
		// so callers escape brackets, as in \\[Bob\\].
		return output.split(text, -1).length - 1;
	}

	@Test
	void enableWritesConfigAndRegistersListenerAndCommands() throws Exception {
		// mchat.help lets Alice see /mchat; without mchat.plugins her /pl is refused.
		String output = start("1.8.8", "join Alice 90 mchat.help", "Alice /mchat", "Alice /ping", "Alice /pl");
		has(output, "[console] ManageChat By DevAuthor v1.0", "[console] Running in Stand-in Server", "[Alice] §b/mchat §3author",
				"[Alice] §3Your ping is §a90ms", "[Alice] §cYou cant see the plugins of the server");
		assertTrue(new File(dir, "plugins/ManageChat/config.yml").isFile());
	}

	@Test
	void mchatShowsHelpAndAuthorAndReloadsConfigFromDisk() throws Exception {
		start("1.8.8", "join Alice 90 mchat.help");
		Path config = dir.toPath().resolve("plugins/ManageChat/config.yml");
		// The first reload still prints the old in-memory text and then reads this edited file, so
		// only the second reload shows "is new".
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("was reloaded", "is new").getBytes(UTF_8));
		String output = type("Alice /mchat other", "Alice /mchat author", "Alice /mchat reload", "Alice /mchat reload");
		has(output, "[Alice] §b/ping §3<player>", "[Alice] §ehttps://forum.example/members/devauthor/",
				"[Alice] §3The config of §bManageChat §3was reloaded", "[Alice] §3The config of §bManageChat §3is new");
	}

	@Test
	void commandsRefuseMissingPermissionAndConsole() throws Exception {
		String output = start("1.8.8", "join Bob 40", "Bob /mchat", "Bob /sc", "Bob /vc", "Bob /chat clear", "Bob /fake join Steve",
				"console mchat", "console sc", "console vc", "console chat clear", "console fake join Steve", "console yt Bob", "console ping");
		// Bob has no permissions, so each of his five commands is refused.
		assertEquals(5, count(output, "\\[Bob\\] §4You dont have permission to use this command\n"));
		// Six console commands give this message; the seventh, ping, gives the Spanish one checked
		// next.
		assertEquals(6, count(output, "\\[console\\] You cant usage the command in the console\n"));
		has(output, "[console] Este comando no se puede ejecutar desde la consola");
	}

	@Test
	void staffChatTogglesAndSendsToStaffOnly() throws Exception {
		String output = start("1.8.8", "join Carl 90 mchat.staffchat", "join Bob 40", "Carl /sc", "Carl /sc hi all", "Carl /sc");
		has(output, "[Carl] §3You joined the staffchat", "[Carl] §3[Staff] §bCarl§f: hi all ", "[Carl] §3You left the staffchat");
		assertFalse(output.contains("[Bob] §3[Staff]"), output);
	}

	@Test
	void vipChatTogglesAndSendsToVipsOnly() throws Exception {
		String output = start("1.8.8", "join Vic 90 mchat.vipchat", "join Bob 40", "Vic /vc", "Vic /vc hi all", "Vic /vc");
		has(output, "[Vic] §6You joined the vipchat", "[Vic] §6[VIP] §eVic§f: hi all ", "[Vic] §6You left the vipchat");
		assertFalse(output.contains("[Bob] §6[VIP]"), output);
	}

	@Test
	void staffAndVipChatKeepAPlayerOutOfBoth() throws Exception {
		// Order matters: /sc joins, /vc is refused, /sc leaves, /vc joins, and the last /sc is
		// refused, so each chat is joined exactly once.
		String output = start("1.8.8", "join Dan 90 mchat.staffchat mchat.vipchat", "Dan /sc", "Dan /vc", "Dan /sc", "Dan /vc", "Dan /sc");
		has(output, "[Dan] §cYou are in the staffchat, leave it first with /sc", "[Dan] §cYou are in the vipchat, leave it first with /vc");
		assertEquals(1, count(output, "You joined the staffchat"));
		assertEquals(1, count(output, "You joined the vipchat"));
	}

	@Test
	void chatClearsAndTogglesMute() throws Exception {
		String output = start("1.8.8", "join Alice 90 mchat.chat", "join Bob 40", "Alice /chat clear", "Alice /chat toggle", "Alice /chat toggle",
				"Alice /chat");
		// Clearing sends Bob a line holding a single space 100 times, which prints as "[Bob]"
		// followed by two spaces.
		assertEquals(100, count(output, "\\[Bob\\]  \n"));
		has(output, "[Bob] §3The chat was cleared by §bAlice", "[Bob] §3The chat was muted by §bAlice", "[Bob] §3The chat was unmuted by §bAlice",
				"[Alice] §4Usage: §c/chat clear/toggle");
	}

	@Test
	void fakeBroadcastsJoinAndLeave() throws Exception {
		String output = start("1.8.8", "join Alice 90 mchat.fake", "join Bob 40", "Alice /fake join Steve", "Alice /fake leave Steve",
				"Alice /fake join");
		has(output, "[Bob] §eSteve joined the game", "[Bob] §eSteve left the game", "[Alice] §4Usage: §c/fake join/leave (player)");
	}

	@Test
	void youtubeSendsRequirementsToAnOnlineMatch() throws Exception {
		// "bo" finds Bob through the server's prefix match, and Carl, who has no permissions,
		// still sees the notice.
		String output = start("1.8.8", "join Alice 90 mchat.sendyt", "join Bob 40", "join Carl 40", "Alice /yt bo");
		has(output, "[Carl] §bAlice §3sent the YouTube requirements to §bBob", "[Bob] §3YouTube rank: §b500 subscribers and a video recorded on the server");
		// Without mchat.sendyt, Carl gets the requirements himself and the player he named gets
		// nothing.
		output = type("Carl /yt Alice");
		has(output, "[Carl] §3YouTube rank: §b500 subscribers and a video recorded on the server");
		assertFalse(output.contains("[Alice] §3YouTube rank"), output);
	}

	@Test
	void pingShowsOwnAndOtherLatencyInColourOnBothBranches() throws Exception {
		// 1.8.8 and 1.8.5 give players of one internal version and 1.8 gives the other, so both
		// ping branches run; 90 shows green (§a), 200 red (§c), and "zed" matches no one.
		for (String version : new String[] { "1.8.8", "1.8.5", "1.8" }) {
			String output = start(version, "join Alice 90", "join Bob 200", "Alice /ping", "Alice /ping bo", "Bob /ping", "Bob /ping al",
					"Alice /ping zed");
			has(output, "[Alice] §3Your ping is §a90ms", "[Alice] §3The ping of §bBob §3is §c200ms", "[Bob] §3Your ping is §c200ms",
					"[Bob] §3The ping of §bAlice §3is §a90ms", "[Alice] §cEste jugador no existe o no esta conectado");
		}
	}

	@Test
	void pingShowsOnlyItsUsageOnServersWithoutItsInternals() throws Exception {
		// On these versions players have no latency handle; /ping prints the plugin.yml usage
		// line, and only 1.12.2 logs the version warning at enable.
		String output = start("1.12.2", "join Alice 90", "Alice /ping");
		has(output, "[console] The server isn't 1.8 - 1.8.8, please Update or outdate the server", "[Alice] /ping <player>");
		assertFalse(output.contains("Your ping"), output);
		output = start("1.8.3", "join Alice 90", "Alice /ping");
		has(output, "[Alice] /ping <player>");
		assertFalse(output.contains("Your ping"), output);
	}

	@Test
	void chatFilterRunsTheConsoleCommandsUnlessBypassed() throws Exception {
		// The uppercase NOOB still triggers the kick, "my.net" triggers the ban, and Eve's
		// mchat.bypass lets her line reach Bob.
		String output = start("1.8.8", "join Bob 40", "join Eve 40 mchat.bypass", "Bob you NOOB", "Bob visit my.net", "Eve you noob");
		has(output, "[console] CONSOLE issued server command: /kick Bob Swearing is not allowed",
				"[console] CONSOLE issued server command: /ban Bob Advertising is not allowed", "[Bob] <Eve> you noob");
		assertFalse(output.contains("<Bob>"), output);
	}

	@Test
	void mutedChatStopsPlayersUnlessBypassed() throws Exception {
		start("1.8.8", "join Alice 90 mchat.chat mchat.bypass", "join Bob 40");
		// An event that is already cancelled must stay cancelled after the plug-in's listeners
		// run.
		AsyncPlayerChatEvent cancelledElsewhere = new AsyncPlayerChatEvent(server.getPlayer("Bob"), "hello");
		cancelledElsewhere.setCancelled(true);
		assertTrue(server.getPluginManager().callEvent(cancelledElsewhere).isCancelled());
		// Alice holds mchat.bypass, so her line still goes out while the chat is muted.
		String output = type("Alice /chat toggle", "Bob hello", "Alice still here");
		has(output, "[Bob] §cThe chat is muted, you cant talk now", "[Bob] <Alice> still here");
		assertFalse(output.contains("<Bob>"), output);
	}

	@Test
	void staffAndVipChatLinesGoOnlyToTheirHolders() throws Exception {
		start("1.8.8", "join Carl 90 mchat.staffchat", "join Vic 90 mchat.vipchat", "join Bob 40", "Carl /sc", "Vic /vc");
		String output = type("Carl secret plan", "Vic vip talk");
		// Exact equality shows each line reached only its sender and that nothing was logged or
		// broadcast.
		assertEquals("[Carl] §3[Staff] §bCarl§f: secret plan\n[Vic] §6[VIP] §eVic§f: vip talk\n", output);
	}

	@Test
	void commandGuardAlertsStaffAndHidesPlugins() throws Exception {
		// /op is cancelled before dispatch, so the console never logs it; Pat's mchat.plugins lets
		// /pl through to an undeclared command; /plot and /open show that the guard does not match
		// the prefixes /pl and /op.
		String output = start("1.8.8", "join Sam 90 mchat.seecmd", "join Bob 40", "join Pat 40 mchat.plugins", "Bob /op Bob", "Bob /plugins", "Pat /pl",
				"Bob /plot", "Bob /open");
		has(output, "[Sam] §cBob §4tried to use §c/op Bob", "[Bob] §cYou cant see the plugins of the server",
				"[Pat] Unknown command. Type \"/help\" for help.", "[console] Bob issued server command: /plot", "[console] Bob issued server command: /open");
		assertFalse(output.contains("issued server command: /op Bob"), output);
		// The player who tried the command gets no alert himself.
		assertFalse(output.contains("[Bob] §cBob"), output);
	}
}
