// Stand-in for NeoForge's BiomeModifier (stubs/): changes a biome in the phases of modification.
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public interface BiomeModifier {
	Codec<BiomeModifier> DIRECT_CODEC = json -> NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.byNameCodec().<BiomeModifier>dispatch("type", BiomeModifier::codec, Function.identity()).decode(json);

	void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

	MapCodec<? extends BiomeModifier> codec();

	enum Phase {
		BEFORE_EVERYTHING, ADD, REMOVE, MODIFY, AFTER_EVERYTHING
	}
}
