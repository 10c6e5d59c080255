// Stand-in for Minecraft's LootTable (stubs/): a block's drops from data/<namespace>/loot_table/blocks/<path>.json, reading only what the mod's tables use.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Reads a block's table from the classpath on first use and caches it per block; unlike
 * Minecraft's loot tables, it takes rolls only as a constant, uses only each pool's first entry,
 * and throws on entry types, functions and conditions other than those handled below.
 */
public final class LootTable {
	private static final Map<Block, JsonArray> POOLS = new HashMap<>();

	private LootTable() {
	}

	/**
	 * The drops of a state that a player broke: each pool whose conditions pass rolls its constant
	 * number of times and gives its one item entry. A block without a table drops nothing.
	 */
	public static List<ItemStack> blockDrops(BlockState state) {
		List<ItemStack> drops = new ArrayList<>();
		for (JsonElement element : POOLS.computeIfAbsent(state.getBlock(), LootTable::read)) {
			JsonObject pool = element.getAsJsonObject();
			if (!passes(pool, state))
				continue;
			for (int roll = 0; roll < Math.round(pool.get("rolls").getAsFloat()); roll++)
				drops.add(item(pool.getAsJsonArray("entries").get(0).getAsJsonObject(), state));
		}
		return drops;
	}

	/**
	 * One of the entry's item, or as many as a set_count whose conditions pass gives.
	 */
	private static ItemStack item(JsonObject entry, BlockState state) {
		if (!entry.get("type").getAsString().equals("minecraft:item"))
			throw new JsonParseException("Unknown loot entry " + entry.get("type"));
		int count = 1;
		for (JsonElement element : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
			JsonObject function = element.getAsJsonObject();
			if (!function.get("function").getAsString().equals("minecraft:set_count"))
				throw new JsonParseException("Unknown loot function " + function.get("function"));
			if (passes(function, state))
				count = Math.round(function.get("count").getAsFloat()) + (function.get("add").getAsBoolean() ? count : 0);
		}
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())), count);
	}

	/**
	 * A player's break has no explosion, so survives_explosion passes.
	 */
	private static boolean passes(JsonObject holder, BlockState state) {
		for (JsonElement element : holder.has("conditions") ? holder.getAsJsonArray("conditions") : new JsonArray()) {
			JsonObject condition = element.getAsJsonObject();
			boolean passes = switch (condition.get("condition").getAsString()) {
			case "minecraft:survives_explosion" -> true;
			case "minecraft:block_state_property" -> state.is(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(condition.get("block").getAsString())))
					&& condition.getAsJsonObject("properties").entrySet().stream().allMatch(value -> hasValue(state, value.getKey(), value.getValue().getAsString()));
			default -> throw new JsonParseException("Unknown loot condition " + condition.get("condition"));
			};
			if (!passes)
				return false;
		}
		return true;
	}

	private static boolean hasValue(BlockState state, String name, String value) {
		Property<?> property = state.getBlock().getStateDefinition().getProperty(name);
		return property != null && property.getValue(value).equals(Optional.of(state.getValue(property)));
	}

	private static JsonArray read(Block block) {
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
		String path = "data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
		try (InputStream stream = LootTable.class.getClassLoader().getResourceAsStream(path)) {
			return stream == null ? new JsonArray() : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pools");
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
