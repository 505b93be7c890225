/*
 * Maps each constant to a Bukkit Effect and shows it as particles to one player only, through
 * Spigot's per-player playEffect.
 */
package me.CMG.TMCS.Util;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Particles shown to one player at a time through the server's per-player particle call.
 */
public enum ParticleLib {
	CLOUD(Effect.CLOUD);

	private final Effect effect;

	ParticleLib(Effect effect) {
		this.effect = effect;
	}

	public void sendToPlayer(Player p, Location location, float offsetX, float offsetY, float offsetZ, float speed,
			int count) {
		// Id and data are always 0; the last argument is the view radius.
		p.spigot().playEffect(location, effect, 0, 0, offsetX, offsetY, offsetZ, speed, count, 64);
	}
}
