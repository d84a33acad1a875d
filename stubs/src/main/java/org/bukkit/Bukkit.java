// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static StandInServer server;

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static Player getPlayer(UUID id) {
		return server.players.get(id);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return () -> server.players.containsKey(id);
	}

}
