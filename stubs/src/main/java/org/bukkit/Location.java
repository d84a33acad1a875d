// Stand-in for Bukkit's Location: the one world of the stand-in server has no positions.
package org.bukkit;

public class Location {
}
