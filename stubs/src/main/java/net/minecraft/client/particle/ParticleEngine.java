// Stand-in for Minecraft's ParticleEngine (stubs/): makes particles through the registered providers and ticks them.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();

	/**
	 * The vanilla particles the stand-in knows drift as plain particles.
	 */
	public ParticleEngine() {
		ParticleProvider<ParticleOptions> plain = (type, level, x, y, z, xd, yd, zd) -> new Particle(level, x, y, z, xd, yd, zd) {
			@Override
			public ParticleRenderType getRenderType() {
				return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
			}
		};
		// Only these two vanilla types get a provider here, whereas Minecraft's engine registers
		// one for each vanilla particle type.
		providers.put(ParticleTypes.ASH, plain);
		providers.put(ParticleTypes.WHITE_ASH, plain);
	}

	/**
	 * The provider gets the sprites that assets/<namespace>/particles/<name>.json lists.
	 */
	public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		List<TextureAtlasSprite> sprites = new ArrayList<>();
		String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
		try (InputStream stream = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
			if (stream == null)
				throw new IllegalStateException("Missing particle definition " + path);
			for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
				sprites.add(new TextureAtlasSprite(ResourceLocation.parse(texture.getAsString())));
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		// The frame index is age * size / lifetime, capped at the last sprite. With four sprites,
		// lifetime 8 and age 2 this gives sprite 1, where Minecraft's sprite set uses age * (size
		// - 1) / lifetime and gives sprite 0.
		providers.put(type, registration.create((age, lifetime) -> sprites.get(Math.min(sprites.size() - 1, age * sprites.size() / Math.max(1, lifetime)))));
	}

	/**
	 * Null when no provider knows the type.
	 */
	@SuppressWarnings("unchecked")
	public Particle createParticle(ParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
		ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
		if (provider == null)
			return null;
		Particle particle = provider.createParticle(options, level, x, y, z, xd, yd, zd);
		particles.add(particle);
		return particle;
	}

	public List<Particle> getParticles() {
		return particles;
	}

	public void tick() {
		for (Particle particle : List.copyOf(particles))
			particle.tick();
		particles.removeIf(particle -> !particle.isAlive());
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
