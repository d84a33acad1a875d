/*
 * Runs the plugin end to end inside StandInServer. Each test writes files into a fresh temporary
 * folder and boots the server there, which enables the plugin at once. It then feeds the server
 * console lines and checks the printed output, the files on disk and the plugin's canDrop and
 * canPickup answers. A player's permissions are exactly the words after the name on a join line.
 * Stopping and then restarting in the same folder shows what the plugin persisted.
 */
package me.ixnonex.InfiniteItems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfiniteItemsTest {

	@TempDir
	File folder;
	/**
	 * Collects everything the server and its players print; run() clears it first, so each result
	 * holds only the output of its own lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	/**
	 * The config must be on disk before construction, because the constructor enables the plugin.
	 * Passing an empty string leaves an existing but empty config.yml.
	 */
	private void start(String config) throws Exception {
		File data = new File(folder, "plugins/InfiniteItems");
		data.mkdirs();
		Files.writeString(new File(data, "config.yml").toPath(), config);
		server = new StandInServer(folder, new PrintStream(out, true));
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	@Test
	void enableWritesConfigLoadsTogglesAndDisableSaves() throws Exception {
		List<String> log = new ArrayList<>();
		// Records the messages sent to the "Minecraft" logger, which is where the enable line is
		// expected.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		File data = new File(folder, "plugins/InfiniteItems");
		data.mkdirs();
		// Stores drops: false under the same name-based UUID that StandInServer gives Steve. When
		// he joins, the stored toggle blocks his drop even though he holds the toggle permission.
		Files.writeString(new File(data, "playerData.yml").toPath(), "drops:\n  " + UUID.nameUUIDFromBytes("Steve".getBytes()) + ": false\n");
		server = new StandInServer(folder, new PrintStream(out, true));
		assertTrue(out.toString().contains("Configuration initialized"));
		assertTrue(log.contains("InfiniteItems 1.0: Enabled."));
		assertTrue(Files.readString(new File(data, "config.yml").toPath()).contains("amount-to-set: 64"));
		assertTrue(run("join Steve infiniteitems.toggle.drops", "give Steve STONE 1", "drop Steve").contains("You can not drop items."));
		run("join Alex infiniteitems.toggle.pickups", "Alex /inf pickup");
		server.stop();
		assertTrue(Files.readString(new File(data, "playerData.yml").toPath()).contains(server.player("Alex").getUniqueId().toString()));
	}

	@Test
	void dropCommandTogglesForPermittedPlayers() throws Exception {
		start("");
		assertTrue(run("/inf drop").startsWith("This command can only be run by a player!"));
		run("join Steve infiniteitems.toggle.drops", "join Alex");
		assertTrue(run("Alex /inf drop").contains("You do not have permission to use /inf drop"));
		// The output must match exactly. StandInServer prefixes "[Steve] ", and the message
		// carries section-sign color codes that are already translated. The first toggle disables
		// drops, so drops start out enabled.
		assertEquals("[Steve] \u00a77[\u00a7bInfiniteItems\u00a77] Dropping items DISABLED.\n", run("Steve /inf drop"));
		assertEquals("[Steve] \u00a77[\u00a7bInfiniteItems\u00a77] Dropping items ENABLED.\n", run("Steve /inf drop"));
		assertEquals("[Steve] /inf <drop|pickup>\n", run("Steve /inf"));
	}

	@Test
	void pickupCommandTogglesForPermittedPlayers() throws Exception {
		start("");
		run("join Steve infiniteitems.toggle.pickups", "join Alex");
		assertTrue(run("Alex /inf pickup").contains("You do not have permission to use /inf pickup"));
		assertEquals("[Steve] \u00a77[\u00a7bInfiniteItems\u00a77] Picking Up items DISABLED.\n", run("Steve /inf pickup"));
		assertTrue(run("Steve /inf pickup").contains("Picking Up items ENABLED."));
	}

	@Test
	void blockedDropIsRetrievedOrLost() throws Exception {
		start("");
		assertTrue(run("join Steve infiniteitems.nodrop", "give Steve STONE 10", "drop Steve").contains("You can not drop items."));
		// StandInServer takes the stack out of the inventory and puts it on the ground before the
		// drop event fires, so this result shows that the plugin handed the stack back.
		assertEquals("Steve: [STONE x10]\nground: []\n", run("inv Steve", "ground"));
		server.stop();
		start("retrieve-dropped-items: false\nmessages:\n  no-drop-message: ' '\n");
		// A blank no-drop-message produces no output at all, and with retrieval off the stack is
		// gone from both the inventory and the ground.
		assertEquals("", run("join Steve infiniteitems.nodrop", "give Steve STONE 10", "drop Steve"));
		assertEquals("Steve: []\nground: []\n", run("inv Steve", "ground"));
	}

	@Test
	void blockedPickupStaysOnGroundWithOneMessagePerCooldown() throws Exception {
		start("message-cooldown: 1\n");
		assertTrue(run("join Steve infiniteitems.nopickup", "pickup Steve APPLE 3").contains("You can not pick up items."));
		// Inside the one-second cooldown the second blocked pickup is silent. StandInServer leaves
		// the stack on the ground whenever the pickup event is cancelled, which is why both stacks
		// appear below.
		assertEquals("", run("pickup Steve APPLE 2"));
		assertEquals("Steve: []\nground: [APPLE x3, APPLE x2]\n", run("inv Steve", "ground"));
		// After 1.3 s the cooldown has passed and the message comes back. The pickup 0.85 s later
		// falls inside the new cooldown, so it is silent.
		Thread.sleep(1300);
		assertTrue(run("pickup Steve APPLE 1").contains("You can not pick up items."));
		Thread.sleep(850);
		assertEquals("", run("pickup Steve APPLE 1"));
	}

	@Test
	void regenRefillsFoodThrowablesAndBlocks() throws Exception {
		start("");
		// Alex lacks regen, so his bread goes from 5 to 4 through StandInServer's decrement of one
		// per use.
		run("join Steve infiniteitems.regen", "join Alex", "give Steve BREAD 5", "give Alex BREAD 5", "eat Steve", "eat Alex");
		assertEquals("Steve: [BREAD x64]\nAlex: [BREAD x4]\n", run("inv Steve", "inv Alex"));
		run("join Ann infiniteitems.regen", "give Ann SNOWBALL 5", "throw Ann SNOWBALL");
		assertEquals("Ann: [SNOWBALL x64]\n", run("inv Ann"));
		// StandInServer takes arrows from the first ARROW stack, not from the bow in hand.
		run("join Bo infiniteitems.regen", "give Bo BOW 1", "give Bo ARROW 5", "throw Bo ARROW");
		assertEquals("Bo: [BOW x1, ARROW x64]\n", run("inv Bo"));
		// Launching a fishing hook uses up no item in StandInServer, so the rod stays at 1.
		run("join Rod infiniteitems.regen", "give Rod FISHING_ROD 1", "throw Rod FISHING_HOOK");
		assertEquals("Rod: [FISHING_ROD x1]\n", run("inv Rod"));
		run("join Max infiniteitems.regen", "give Max DIRT 10", "place Max");
		assertEquals("Max: [DIRT x64]\n", run("inv Max"));
	}

	@Test
	void canDropFollowsStoredTogglePermissionThenNodrop() throws Exception {
		start("");
		InfiniteItems plugin = (InfiniteItems) server.plugin;
		assertTrue(plugin.canDrop(UUID.randomUUID()));
		run("join Steve infiniteitems.nodrop", "join Alex infiniteitems.nodrop infiniteitems.toggle.drops", "join Ann infiniteitems.nopickup");
		assertFalse(plugin.canDrop(server.player("Steve").getUniqueId()));
		assertFalse(plugin.canPickup(server.player("Ann").getUniqueId()));
		assertTrue(plugin.canDrop(server.player("Ann").getUniqueId()));
		// Toggling twice disables drops and then enables them. The stored enabled state outranks
		// Alex's nodrop permission, and it still holds after a restart in the same folder.
		run("Alex /inf drop", "Alex /inf drop");
		assertTrue(plugin.canDrop(server.player("Alex")));
		server.stop();
		start("");
		run("join Alex infiniteitems.nodrop infiniteitems.toggle.drops");
		assertTrue(((InfiniteItems) server.plugin).canDrop(server.player("Alex")));
	}

}
