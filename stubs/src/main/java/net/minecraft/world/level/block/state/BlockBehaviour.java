// Stand-in for Minecraft's BlockBehaviour (stubs/): a block's properties and the callbacks the level makes.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
	}

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
	}

	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	protected boolean isRandomlyTicking(BlockState state) {
		return properties.isRandomlyTicking;
	}

	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return true;
	}

	protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	/**
	 * NeoForge's harvest check: a block that needs no tool harvests with anything, one that does
	 * only with a pickaxe when it is in minecraft:mineable/pickaxe (tiers are not modelled).
	 */
	public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
		return !properties.requiresCorrectToolForDrops || player.getMainHandItem().getItem() instanceof PickaxeItem && state.is(BlockTags.MINEABLE_WITH_PICKAXE);
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
	}

	protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
		// Gives only 15 or 0, chosen by the occlusion flag alone; Minecraft gives 15 only for
		// solid-render blocks and otherwise 0 or 1, by whether skylight passes down.
		return properties.canOcclude ? 15 : 0;
	}

	protected FluidState getFluidState(BlockState state) {
		return Fluids.EMPTY.defaultFluidState();
	}

	/**
	 * Shifts an XZ-offset block by up to a quarter block, the same for each position.
	 */
	Vec3 getOffset(BlockState state, BlockPos pos) {
		if (properties.offsetType == OffsetType.NONE)
			return Vec3.ZERO;
		// Minecraft mixes this seed further and clamps the result to the block's maximum offset,
		// so offsets here differ; here pos (1, y, 0) gives seed 3129871, with bits 15 and 0, so x
		// +0.25 and z -0.25.
		long seed = pos.getX() * 3129871L ^ pos.getZ() * 116129781L;
		return new Vec3(((seed & 15L) / 15.0 - 0.5) * 0.5, 0.0, ((seed >> 4 & 15L) / 15.0 - 0.5) * 0.5);
	}

	/**
	 * Minecraft also has XYZ, which shifts blocks vertically too; it is absent here.
	 */
	public enum OffsetType {
		NONE, XZ
	}

	@FunctionalInterface
	public interface StatePredicate {
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}

	/**
	 * Only what the stand-in acts on is kept: collision, occlusion, random ticks, air, light, the
	 * offset and the need for the correct tool. Map colour, sound, strength and friction change
	 * nothing here.
	 */
	public static class Properties {
		boolean hasCollision = true;
		boolean canOcclude = true;
		boolean isRandomlyTicking;
		boolean isAir;
		boolean requiresCorrectToolForDrops;
		ToIntFunction<BlockState> lightEmission = state -> 0;
		OffsetType offsetType = OffsetType.NONE;

		private Properties() {
		}

		public static Properties of() {
			return new Properties();
		}

		public static Properties ofFullCopy(BlockBehaviour block) {
			Properties copy = new Properties();
			Properties source = block.properties;
			copy.hasCollision = source.hasCollision;
			copy.canOcclude = source.canOcclude;
			copy.isRandomlyTicking = source.isRandomlyTicking;
			copy.isAir = source.isAir;
			copy.requiresCorrectToolForDrops = source.requiresCorrectToolForDrops;
			copy.lightEmission = source.lightEmission;
			copy.offsetType = source.offsetType;
			return copy;
		}

		public Properties noCollission() {
			this.hasCollision = false;
			this.canOcclude = false;
			return this;
		}

		public Properties noOcclusion() {
			this.canOcclude = false;
			return this;
		}

		public Properties randomTicks() {
			this.isRandomlyTicking = true;
			return this;
		}

		public Properties air() {
			this.isAir = true;
			return this;
		}

		public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		public Properties offsetType(OffsetType offsetType) {
			this.offsetType = offsetType;
			return this;
		}

		public Properties mapColor(MapColor mapColor) {
			return this;
		}

		public Properties sound(SoundType soundType) {
			return this;
		}

		public Properties strength(float destroyTime, float explosionResistance) {
			return this;
		}

		public Properties strength(float strength) {
			return this;
		}

		public Properties friction(float friction) {
			return this;
		}

		public Properties requiresCorrectToolForDrops() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		/**
		 * This and the four methods below ignore their argument or do nothing here, unlike
		 * Minecraft, where they set replaceability, zero destroy time, the conductor test, a
		 * dynamic shape and forced solidity.
		 */
		public Properties replaceable() {
			return this;
		}

		public Properties instabreak() {
			return this;
		}

		public Properties isRedstoneConductor(StatePredicate predicate) {
			return this;
		}

		public Properties dynamicShape() {
			return this;
		}

		public Properties forceSolidOn() {
			return this;
		}
	}
}
