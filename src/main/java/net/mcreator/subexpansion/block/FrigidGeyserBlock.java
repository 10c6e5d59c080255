/*
 * Geyser block that sits on a surface checked by the placement procedure, stores on its state
 * whether frosted deepslate lies below, and now and then erupts, sending up a column of snow
 * particles and freezing living entities nearby. Eruptions come from a self-renewing scheduled
 * tick (started in onPlace, renewed in tick and updateShape) or from random ticks, both gated by
 * configured chances, and all pass through triggerBurst. Two static maps shared by every geyser
 * hold the state: ACTIVE_ERUPTIONS stops a position from overlapping its own eruption and lets
 * queued tasks see that their eruption is stale, while ACTIVE_FREEZE_EFFECTS lets repeated hits
 * extend one entity's freeze without starting a second upkeep loop.
 */
package net.mcreator.subexpansion.block;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.subexpansion.SubExpansionMod;
import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.SubExpansionModSounds;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.init.SubExpansionModParticleTypes;
import net.mcreator.subexpansion.procedures.FrigidGeyserPlacementConditionProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FrigidGeyserBlock extends Block {
	/**
	 * 1 when the block below is frosted deepslate and 0 otherwise; getPlacementState sets it on
	 * placement and recomputes it on every shape update.
	 */
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 1);
	private static final int BURST_CHECK_INTERVAL = 4200;
	private static final int SCHEDULED_BURST_CHANCE = 12;
	private static final int RANDOM_TICK_BURST_CHANCE = 14;
	private static final int ERUPTION_DURATION_TICKS = 20 * 5 + 10;
	private static final int FREEZE_DURATION_TICKS = 20 * 10;
	private static final int FREEZE_DAMAGE_INTERVAL = 40;
	private static final int PARTICLE_PULSE_INTERVAL = 3;
	private static final double ERUPTION_HEAR_RADIUS = 30.0;
	// Game time at which each eruption ends, keyed by dimension and block position
	private static final Map<String, Long> ACTIVE_ERUPTIONS = new ConcurrentHashMap<>();
	// Game time until which each entity stays frozen
	private static final Map<UUID, Long> ACTIVE_FREEZE_EFFECTS = new ConcurrentHashMap<>();

	public FrigidGeyserBlock() {
		// randomTicks is what lets randomTick fire at all; the XZ offset type shifts each placed
		// geyser sideways by an amount based on its position, and getShape applies the same
		// offset.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).sound(SoundType.STONE).strength(1f, 0.5f)
				.lightLevel(s -> s.getValue(BLOCKSTATE) == 1 ? 0 : 0).friction(0.5f).noOcclusion().randomTicks()
				.isRedstoneConductor((bs, br, bp) -> false).dynamicShape().offsetType(BlockBehaviour.OffsetType.XZ));
		this.registerDefaultState(this.stateDefinition.any().setValue(BLOCKSTATE, 0));
	}

	/**
	 * Together with getLightBlock returning 0 and an empty visual shape, the geyser neither blocks
	 * skylight nor darkens neighbouring blocks.
	 */
	public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	/**
	 * The outline is an 8 by 8 pixel pad 2 pixels high, centred in the block and moved by the
	 * model's XZ offset so the outline stays under the drawn geyser.
	 */
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		if (state.getValue(BLOCKSTATE) == 1) {
			Vec3 offset = state.getOffset(world, pos);
			return box(4, 0, 4, 12, 2, 12).move(offset.x, offset.y, offset.z);
		}
		Vec3 offset = state.getOffset(world, pos);
		return box(4, 0, 4, 12, 2, 12).move(offset.x, offset.y, offset.z);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(BLOCKSTATE);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return getPlacementState(context.getLevel(), context.getClickedPos(), defaultBlockState());
	}

	@Override
	public boolean canSurvive(BlockState blockstate, LevelReader worldIn, BlockPos pos) {
		if (worldIn instanceof LevelAccessor world) {
			int x = pos.getX();
			int y = pos.getY();
			int z = pos.getZ();
			// When the reader is a LevelAccessor, survival is decided entirely by the placement
			// procedure; otherwise the vanilla default applies.
			return FrigidGeyserPlacementConditionProcedure.execute(world, x, y, z);
		}
		return super.canSurvive(blockstate, worldIn, pos);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// A neighbour change that breaks the placement condition turns the geyser into air;
		// otherwise the burst-check tick is scheduled again and the below-block flag is refreshed.
		if (!state.canSurvive(world, currentPos))
			return Blocks.AIR.defaultBlockState();
		world.scheduleTick(currentPos, this, SubExpansionModConfig.COMMON.frigidGeyserBurstCheckInterval.get());
		return getPlacementState(world, currentPos, super.updateShape(state, facing, facingState, world, currentPos, facingPos));
	}

	public PathType getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
		// Marks the block as one that mobs should path around with caution.
		return PathType.DAMAGE_CAUTIOUS;
	}

	@Override
	public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, world, pos, oldState, moving);
		// Starts the scheduled-tick loop that tick keeps renewing.
		world.scheduleTick(pos, this, SubExpansionModConfig.COMMON.frigidGeyserBurstCheckInterval.get());
	}

	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		super.randomTick(state, world, pos, random);
		// Random ticks give a second, independent chance: with a configured value of 14, each
		// random tick erupts with probability 1 in 14.
		if (SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get() && SubExpansionModConfig.COMMON.frigidGeyserEruptionsEnabled.get() && state.canSurvive(world, pos) && random
				.nextInt(SubExpansionModConfig.COMMON.frigidGeyserRandomTickBurstChance.get()) == 0)
			triggerBurst(world, pos, random);
	}

	@Override
	public void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(state, world, pos, random);
		if (SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get() && SubExpansionModConfig.COMMON.frigidGeyserEruptionsEnabled.get() && state.canSurvive(world, pos) && random
				.nextInt(SubExpansionModConfig.COMMON.frigidGeyserScheduledBurstChance.get()) == 0)
			triggerBurst(world, pos, random);
		// Rescheduled every time, even when eruptions are disabled, so the loop keeps running and
		// bursts resume once the config allows them.
		world.scheduleTick(pos, this, SubExpansionModConfig.COMMON.frigidGeyserBurstCheckInterval.get());
	}

	private static BlockState getPlacementState(LevelAccessor world, BlockPos pos, BlockState state) {
		BlockState blockBelow = world.getBlockState(pos.below());
		// Only the block directly below counts: frosted deepslate there gives 1, and anything
		// else, air included, gives 0.
		int blockstate = blockBelow.is(SubExpansionModBlocks.FROSTED_DEEPSLATE.get()) ? 1 : 0;
		return state.setValue(BLOCKSTATE, blockstate);
	}

	private static void triggerBurst(ServerLevel world, BlockPos pos, RandomSource random) {
		// The config is checked again here so both callers are gated the same way.
		if (!SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get() || !SubExpansionModConfig.COMMON.frigidGeyserEruptionsEnabled.get())
			return;
		// When the config requires a nearby player, a burst with no player in range is dropped,
		// not postponed.
		if (SubExpansionModConfig.COMMON.frigidGeyserRequiresNearbyPlayer.get() && !hasNearbyListener(world, pos))
			return;
		String eruptionKey = getEruptionKey(world, pos);
		long gameTime = world.getGameTime();
		Long activeUntil = ACTIVE_ERUPTIONS.get(eruptionKey);
		// A geyser that is already erupting ignores new triggers; an entry whose end time has
		// passed counts as free and is overwritten.
		if (activeUntil != null && activeUntil > gameTime)
			return;
		int eruptionDurationTicks = SubExpansionModConfig.COMMON.frigidGeyserEruptionDurationTicks.get();
		// For example, at game time 1000 with a duration of 110 the eruption is stored as ending
		// at 1110, and every queued task compares against that exact value.
		long eruptionEnd = gameTime + eruptionDurationTicks;
		ACTIVE_ERUPTIONS.put(eruptionKey, eruptionEnd);
		// immutable() is needed because the queued lambdas keep the position for the whole
		// eruption, and a mutable position could be changed by the caller in the meantime.
		scheduleParticleColumn(world, pos.immutable(), eruptionKey, eruptionEnd, eruptionDurationTicks);
		scheduleFreezeField(world, pos.immutable(), eruptionKey, eruptionEnd, eruptionDurationTicks);
		world.playSound(null, pos, SubExpansionModSounds.FRIGID_GEYSER.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
		// Freezes entities at once, ahead of the queued freeze tasks.
		applyFreezeToStandingEntities(world, pos.immutable());
	}

	private static boolean hasNearbyListener(ServerLevel world, BlockPos pos) {
		double centerX = pos.getX() + 0.5;
		double centerY = pos.getY() + 0.5;
		double centerZ = pos.getZ() + 0.5;
		double hearRadius = SubExpansionModConfig.COMMON.frigidGeyserHearRadius.get();
		// Comparing squared distances avoids square roots: a radius of 30 is compared against 900.
		double maxDistanceSqr = hearRadius * hearRadius;
		for (LivingEntity entity : world.players()) {
			// Spectators and dead players do not count as listeners.
			if (!entity.isSpectator() && entity.isAlive() && entity.distanceToSqr(centerX, centerY, centerZ) <= maxDistanceSqr)
				return true;
		}
		return false;
	}

	private static void scheduleParticleColumn(ServerLevel world, BlockPos pos, String eruptionKey, long eruptionEnd, int eruptionDurationTicks) {
		int pulseInterval = SubExpansionModConfig.COMMON.frigidGeyserParticlePulseInterval.get();
		// One pulse per interval from 0 up to the duration inclusive: a duration of 110 with an
		// interval of 3 queues pulses at 0, 3, ... 108, 37 in all.
		for (int delay = 0; delay <= eruptionDurationTicks; delay += pulseInterval) {
			SubExpansionMod.queueServerWork(delay, () -> {
				// If the geyser is unloaded or replaced, the record is dropped whatever its value,
				// so a new geyser at the same spot can erupt at once.
				if (!world.isLoaded(pos) || !world.getBlockState(pos).is(SubExpansionModBlocks.FRIGID_GEYSER.get())) {
					ACTIVE_ERUPTIONS.remove(eruptionKey);
					return;
				}
				Long activeUntil = ACTIVE_ERUPTIONS.get(eruptionKey);
				// A different end value means this task belongs to an older eruption; remove(key,
				// value) deletes the record only while it still holds this eruption's end, so a
				// newer eruption is left intact.
				if (activeUntil == null || activeUntil != eruptionEnd || world.getGameTime() > eruptionEnd) {
					ACTIVE_ERUPTIONS.remove(eruptionKey, eruptionEnd);
					return;
				}
				sendParticlePulse(world, pos);
			});
		}
		// Final cleanup one interval after the last pulse, matched on the value as well so it
		// never clears a newer eruption.
		SubExpansionMod.queueServerWork(eruptionDurationTicks + pulseInterval, () -> ACTIVE_ERUPTIONS.remove(eruptionKey, eruptionEnd));
	}

	private static void scheduleFreezeField(ServerLevel world, BlockPos pos, String eruptionKey, long eruptionEnd, int eruptionDurationTicks) {
		// Unlike the particles, the freeze runs at every delay step, so a duration of 110 queues
		// 111 tasks; stale tasks return without touching the map.
		for (int delay = 0; delay <= eruptionDurationTicks; delay++) {
			SubExpansionMod.queueServerWork(delay, () -> {
				if (!world.isLoaded(pos) || !world.getBlockState(pos).is(SubExpansionModBlocks.FRIGID_GEYSER.get())) {
					ACTIVE_ERUPTIONS.remove(eruptionKey);
					return;
				}
				Long activeUntil = ACTIVE_ERUPTIONS.get(eruptionKey);
				if (activeUntil == null || activeUntil != eruptionEnd || world.getGameTime() > eruptionEnd)
					return;
				applyFreezeToStandingEntities(world, pos);
			});
		}
	}

	private static void sendParticlePulse(ServerLevel world, BlockPos pos) {
		double centerX = pos.getX() + 0.5;
		double centerY = pos.getY() + 0.2;
		double centerZ = pos.getZ() + 0.5;
		// Twelve stacked bursts of 9 particles rise from 0.2 to 5.15 above the block, their spread
		// widening from 0.11 to 0.264 and their speed rising from 0.08 to 0.245, and an
		// 18-particle cap at 5.4 tops the column.
		for (int step = 0; step < 12; step++) {
			double height = centerY + step * 0.45;
			double spread = 0.11 + step * 0.014;
			double verticalSpeed = 0.08 + step * 0.015;
			world.sendParticles(SubExpansionModParticleTypes.FRIGID_GEYSER_SNOW.get(), centerX, height, centerZ, 9, spread, 0.05, spread, verticalSpeed);
		}
		world.sendParticles(SubExpansionModParticleTypes.FRIGID_GEYSER_SNOW.get(), centerX, centerY + 5.4, centerZ, 18, 0.45, 0.2, 0.45, 0.02);
	}

	private static void applyFreezeToStandingEntities(ServerLevel world, BlockPos pos) {
		// The one-block box grows by the configured radii on each side, so radii of 1 horizontally
		// and 2 vertically cover a 3 by 5 by 3 volume; any living entity inside is frozen, not
		// only one standing on the block.
		AABB effectArea = new AABB(pos).inflate(SubExpansionModConfig.COMMON.frigidGeyserFreezeFieldHorizontalRadius.get(),
				SubExpansionModConfig.COMMON.frigidGeyserFreezeFieldVerticalRadius.get(),
				SubExpansionModConfig.COMMON.frigidGeyserFreezeFieldHorizontalRadius.get());
		for (LivingEntity entity : world.getEntitiesOfClass(LivingEntity.class, effectArea))
			startOrRefreshFreeze(world, entity);
	}

	private static void startOrRefreshFreeze(ServerLevel world, LivingEntity entity) {
		UUID entityUuid = entity.getUUID();
		long gameTime = world.getGameTime();
		long freezeUntil = gameTime + SubExpansionModConfig.COMMON.frigidGeyserFreezeDurationTicks.get();
		Long previousUntil = ACTIVE_FREEZE_EFFECTS.get(entityUuid);
		// The stored end only ever moves later. Example: with a duration of 200, a hit at time
		// 1000 stores 1200; a second hit at 1050 stores 1250 and, since 1200 is still ahead,
		// starts no second loop.
		if (previousUntil == null || previousUntil < freezeUntil)
			ACTIVE_FREEZE_EFFECTS.put(entityUuid, freezeUntil);
		applyMaxFreeze(entity);
		// Only start a new maintenance loop if none is running for this entity
		if (previousUntil == null || previousUntil <= gameTime)
			maintainFreeze(world, entityUuid);
	}

	// Re-queues itself every tick until the freeze expires or the entity is gone
	private static void maintainFreeze(ServerLevel world, UUID entityUuid) {
		SubExpansionMod.queueServerWork(1, () -> {
			Long freezeUntil = ACTIVE_FREEZE_EFFECTS.get(entityUuid);
			// The map entry decides expiry, so refreshes made by startOrRefreshFreeze lengthen a
			// loop that is already running.
			if (freezeUntil == null || world.getGameTime() > freezeUntil) {
				ACTIVE_FREEZE_EFFECTS.remove(entityUuid);
				return;
			}
			if (world.getEntity(entityUuid) instanceof LivingEntity entity && entity.isAlive()) {
				applyMaxFreeze(entity);
				// Damage lands only on game ticks that are multiples of the interval, for example
				// every 40th tick, and only on entities that can freeze.
				if (SubExpansionModConfig.COMMON.frigidGeyserFreezeDamageEnabled.get() && world.getGameTime() % SubExpansionModConfig.COMMON.frigidGeyserFreezeDamageInterval
						.get() == 0L && entity.canFreeze())
					entity.hurt(world.damageSources().freeze(), SubExpansionModConfig.COMMON.frigidGeyserFreezeDamage.get().floatValue());
				maintainFreeze(world, entityUuid);
			} else {
				// An entity that is unloaded, removed or dead ends the loop and loses its entry.
				ACTIVE_FREEZE_EFFECTS.remove(entityUuid);
			}
		});
	}

	private static void applyMaxFreeze(LivingEntity entity) {
		// Holds frozen ticks at the full-freeze threshold and sets the powder-snow flag, so the
		// entity counts as fully frozen each time it is refreshed.
		entity.setTicksFrozen(entity.getTicksRequiredToFreeze());
		entity.setIsInPowderSnow(true);
	}

	private static String getEruptionKey(ServerLevel world, BlockPos pos) {
		// The key joins the dimension id and the packed position, so geysers at the same
		// coordinates in different dimensions keep separate records.
		return world.dimension().location() + ":" + pos.asLong();
	}
}
