// Stand-in for Minecraft's StateDefinition (stubs/): every combination of an owner's property values, built once.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
	private final Map<String, Property<?>> properties;
	private final List<S> states;
	private final Map<Map<Property<?>, Comparable<?>>, S> byValues;

	private StateDefinition(Map<String, Property<?>> properties, List<S> states, Map<Map<Property<?>, Comparable<?>>, S> byValues) {
		this.properties = properties;
		this.states = states;
		this.byValues = byValues;
	}

	public S any() {
		return states.get(0);
	}

	public Property<?> getProperty(String name) {
		return properties.get(name);
	}

	S getState(Map<Property<?>, Comparable<?>> values) {
		return byValues.get(values);
	}

	public static class Builder<O, S> {
		private final Map<String, Property<?>> properties = new LinkedHashMap<>();

		/**
		 * The owner is ignored in this stub.
		 */
		public Builder(O owner) {
		}

		/**
		 * A second property with the same name silently replaces the first here, whereas
		 * Minecraft's builder throws on duplicate properties, invalid names and properties with
		 * fewer than two values.
		 */
		public Builder<O, S> add(Property<?>... added) {
			for (Property<?> property : added)
				properties.put(property.getName(), property);
			return this;
		}

		public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) {
			List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
			combinations.add(Map.of());
			for (Property<?> property : properties.values()) {
				List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
				for (Map<Property<?>, Comparable<?>> combination : combinations) {
					for (Comparable<?> value : property.getPossibleValues()) {
						Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
						values.put(property, value);
						next.add(values);
					}
				}
				combinations = next;
			}
			List<S> states = new ArrayList<>();
			Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
			for (Map<Property<?>, Comparable<?>> values : combinations) {
				S state = factory.apply(Map.copyOf(values));
				states.add(state);
				byValues.put(Map.copyOf(values), state);
			}
			return new StateDefinition<>(Map.copyOf(properties), List.copyOf(states), byValues);
		}
	}
}
