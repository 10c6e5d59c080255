/*
 * Placement filter that keeps a candidate position only when it lies more than a set depth below
 * the world-generation surface height of its column, and otherwise drops it. The depth comes
 * either from the instance's own field or, when the flag is set, from the mod config each time
 * positions are placed. The type reaches the game through a deferred register, which only takes
 * effect once register hooks it to the event bus.
 */
package net.mcreator.subexpansion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.bus.api.IEventBus;

public class BelowSurfacePlacement extends PlacementModifier {

   /**
    * Both fields are optional in data: a missing depth reads as 3 and a missing flag as false.
    */
   public static final MapCodec<BelowSurfacePlacement> CODEC = RecordCodecBuilder.mapCodec(
      instance -> instance.group(
            Codec.INT.fieldOf("min_below_surface").orElse(3).forGetter(p -> p.minBelowSurface),
            Codec.BOOL.fieldOf("use_speleothem_floor_config").orElse(false).forGetter(p -> p.useSpeleothemFloorConfig)
         )
         .apply(instance, BelowSurfacePlacement::new)
   );
   private final int minBelowSurface;
   private final boolean useSpeleothemFloorConfig;

   public BelowSurfacePlacement(int minBelowSurface, boolean useSpeleothemFloorConfig) {
      // Negative depths are clamped, so the stored depth is never below 0.
      this.minBelowSurface = Math.max(0, minBelowSurface);
      this.useSpeleothemFloorConfig = useSpeleothemFloorConfig;
   }

   public Stream<BlockPos> getPositions(PlacementContext ctx, RandomSource random, BlockPos pos) {
      int surfaceY = ctx.getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ());
      int minimumBelowSurface = this.useSpeleothemFloorConfig
         ? SubExpansionModConfig.getSpeleothemMinBelowSurface()
         : this.minBelowSurface;
      // Strict comparison: with surface 70 and depth 3 the cutoff is 67, so y 66 passes while y 67
      // is dropped.
      return pos.getY() < surfaceY - minimumBelowSurface ? Stream.of(pos) : Stream.empty();
   }

   public PlacementModifierType<?> type() {
      return TYPE.get();
   }

   public static final DeferredRegister<PlacementModifierType<?>> PLACEMENTS = DeferredRegister.create(
      Registries.PLACEMENT_MODIFIER_TYPE, "sub_expansion"
   );
   public static final RegistryObject<PlacementModifierType<BelowSurfacePlacement>> TYPE = PLACEMENTS.register(
      "below_surface", () -> () -> CODEC
   );

   public static void register(IEventBus bus) {
      PLACEMENTS.register(bus);
   }
}
