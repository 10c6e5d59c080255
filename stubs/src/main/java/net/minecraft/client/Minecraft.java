// Stand-in for Minecraft's client (stubs/): the client level and player, pause state, sounds, particles and colour handlers, ticked by tick().
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public ClientLevel level;
	public Player player;
	public final ParticleEngine particleEngine = new ParticleEngine();
	private final SoundManager soundManager = new SoundManager();
	private final BlockColors blockColors = new BlockColors();
	private final ItemColors itemColors = new ItemColors();
	private boolean paused;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * The camera follows the player.
	 */
	public Entity getCameraEntity() {
		return player;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public BlockColors getBlockColors() {
		return blockColors;
	}

	public ItemColors getItemColors() {
		return itemColors;
	}

	/**
	 * One client tick: ends the sounds of the last tick, ticks the level and particles while not
	 * paused, then posts the tick events.
	 */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		soundManager.tick();
		if (level != null && !paused) {
			level.tick();
			particleEngine.tick();
		}
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
}
