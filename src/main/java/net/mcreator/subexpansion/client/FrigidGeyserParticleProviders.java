/*
 * Registers, on the mod bus and only on the client, the particle provider for the frigid geyser
 * snow particle type, so that spawned particles of that type can be created and drawn.
 * registerSpriteSet hands the particle's sprite set to the Provider constructor.
 */
package net.mcreator.subexpansion.client;

import net.mcreator.subexpansion.client.particle.FrigidGeyserSnowParticle;
import net.mcreator.subexpansion.init.SubExpansionModParticleTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(modid = "sub_expansion", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FrigidGeyserParticleProviders {
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(
                SubExpansionModParticleTypes.FRIGID_GEYSER_SNOW.get(),
                FrigidGeyserSnowParticle.Provider::new
        );
    }
}
