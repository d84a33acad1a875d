// Stand-in for Bukkit's Projectile.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile {

	ProjectileSource getShooter();

	EntityType getType();

}
