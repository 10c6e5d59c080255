// Stand-in for Minecraft's BlockState (stubs/): one combination of a block's property values; the level calls the block through it.
package net.minecraft.world.level.block.state;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
	/**
	 * Reads {"Name": id, "Properties": {name: value}}; unnamed properties keep their defaults.
	 */
	public static final Codec<BlockState> CODEC = json -> {
		JsonObject object = json.getAsJsonObject();
		Block block = BuiltInRegistries.BLOCK.byNameCodec().decode(object.get("Name"));
		BlockState state = block.defaultBlockState();
		// Stricter than Minecraft, whose codec ignores unknown property names and falls back to
		// the default for a bad value; here both throw JsonParseException.
		if (object.has("Properties")) {
			for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("Properties").entrySet())
				state = state.withNamedValue(entry.getKey(), entry.getValue().getAsString());
		}
		return state;
	};
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	public Block getBlock() {
		return owner;
	}

	public boolean is(Block block) {
		return owner == block;
	}

	public boolean is(TagKey<Block> tag) {
		return owner.builtInRegistryHolder().is(tag);
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null)
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return (T) value;
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		if (!property.getPossibleValues().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return owner.getStateDefinition().getState(Map.copyOf(changed));
	}

	private BlockState withNamedValue(String name, String valueName) {
		Property<?> property = owner.getStateDefinition().getProperty(name);
		if (property == null)
			throw new JsonParseException("Unknown property " + name + " of " + owner);
		return withValue(property, valueName);
	}

	private <T extends Comparable<T>> BlockState withValue(Property<T> property, String valueName) {
		return setValue(property, property.getValue(valueName).orElseThrow(() -> new JsonParseException("Bad value " + valueName + " for " + property)));
	}

	public boolean isAir() {
		return owner.properties.isAir;
	}

	public boolean canOcclude() {
		return owner.properties.canOcclude;
	}

	public boolean isRandomlyTicking() {
		return owner.isRandomlyTicking(this);
	}

	public int getLightEmission() {
		return owner.properties.lightEmission.applyAsInt(this);
	}

	public FluidState getFluidState() {
		return owner.getFluidState(this);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos) {
		return owner.getShape(this, level, pos, CollisionContext.empty());
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
		return owner.getCollisionShape(this, level, pos, CollisionContext.empty());
	}

	public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
		return getCollisionShape(level, pos).coversFace(face);
	}

	public Vec3 getOffset(BlockGetter level, BlockPos pos) {
		return ((BlockBehaviour) owner).getOffset(this, pos);
	}

	public boolean canSurvive(LevelReader level, BlockPos pos) {
		return owner.canSurvive(this, level, pos);
	}

	public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moving) {
		owner.onPlace(this, level, pos, oldState, moving);
	}

	public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		owner.neighborChanged(this, level, pos, neighborBlock, fromPos, moving);
	}

	public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		return owner.updateShape(this, direction, neighborState, level, pos, neighborPos);
	}

	public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
		owner.tick(this, level, pos, random);
	}

	public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
		owner.randomTick(this, level, pos, random);
	}

	@Override
	public String toString() {
		// Prints the block, then the value map in braces in the map's own order, with enum
		// constant names such as BOTTOM; Minecraft prints bracketed name=value pairs with
		// serialized names such as bottom.
		return owner + (values.isEmpty() ? "" : values.toString());
	}
}
