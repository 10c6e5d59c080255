/*
 * Registers three sound events in the "sub_expansion" namespace; REGISTRY must be attached to the
 * mod event bus for them to exist.
 */
package net.mcreator.subexpansion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sub_expansion");
	/**
	 * Variable range makes how far the sound carries depend on its playback volume.
	 */
	public static final RegistryObject<SoundEvent> GLACIER_ICE_AMBIENT = REGISTRY.register("glacier_ice_ambient", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("sub_expansion", "glacier_ice_ambient")));
	/**
	 * Fixed range sets a hearing distance of 6 blocks for the ambient loop and 30 blocks for the
	 * eruption sound below.
	 */
	public static final RegistryObject<SoundEvent> FRIGID_GEYSER_AMBIENT = REGISTRY.register("frigid_geyser_ambient", () -> SoundEvent.createFixedRangeEvent(ResourceLocation.fromNamespaceAndPath("sub_expansion", "frigid_geyser_ambient"), 6f));
	public static final RegistryObject<SoundEvent> FRIGID_GEYSER = REGISTRY.register("frigid_geyser", () -> SoundEvent.createFixedRangeEvent(ResourceLocation.fromNamespaceAndPath("sub_expansion", "frigid_geyser"), 30f));
}
