// Stand-in for NeoForge's ModConfigSpec (stubs/): config values kept in memory, loaded from and written back to a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = List.copyOf(values);
	}

	/**
	 * Every value takes what the file holds at its path, corrected as NeoForge corrects it, or its
	 * default when that is missing or cannot be corrected; the file is written back with the
	 * values in the order they were defined.
	 */
	@Override
	public void load(Path file) throws IOException {
		CommentedConfig read = CommentedConfig.inMemory();
		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file)) {
				read = new TomlParser().parse(reader);
			}
		}
		CommentedConfig written = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
		for (ConfigValue<?> value : values)
			value.load(read, written);
		try (Writer writer = Files.newBufferedWriter(file)) {
			new TomlWriter().write(written, writer);
		}
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		private <T, V extends ConfigValue<T>> V define(V value) {
			values.add(value);
			comment = null;
			return value;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return define(new BooleanValue(path(name), comment, defaultValue));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return define(new IntValue(path(name), comment, defaultValue, min, max));
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return define(new DoubleValue(path(name), comment, defaultValue, min, max));
		}

		/**
		 * A list that may be empty: the elements that fail the validator are dropped, and only a
		 * value that is no list falls back to the default. The new-element supplier only serves
		 * config screens.
		 */
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, Supplier<List<? extends T>> defaultSupplier, Supplier<T> newElementSupplier,
				Predicate<Object> elementValidator) {
			return define(new ConfigValue<>(path(name), comment, defaultSupplier,
					raw -> raw instanceof List<?> list ? List.copyOf((List<? extends T>) list.stream().filter(elementValidator).toList()) : null));
		}

		public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
			T result = consumer.apply(this);
			return Pair.of(result, build());
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(values);
		}

		private List<String> path(String name) {
			List<String> valuePath = new ArrayList<>(path);
			valuePath.add(name);
			return List.copyOf(valuePath);
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final String comment;
		private final Supplier<T> defaultSupplier;
		private final Function<Object, T> reader;
		private T value;

		/**
		 * The reader turns what the file holds into a corrected value, or null when it cannot.
		 */
		ConfigValue(List<String> path, String comment, Supplier<T> defaultSupplier, Function<Object, T> reader) {
			this.path = path;
			this.comment = comment;
			this.defaultSupplier = defaultSupplier;
			this.reader = reader;
		}

		/**
		 * The default until a file has been loaded.
		 */
		@Override
		public T get() {
			return value != null ? value : getDefault();
		}

		public T getDefault() {
			return defaultSupplier.get();
		}

		public void set(T value) {
			this.value = value;
		}

		private void load(CommentedConfig read, CommentedConfig written) {
			Object raw = read.get(path);
			T loaded = raw == null ? null : reader.apply(raw);
			this.value = loaded != null ? loaded : getDefault();
			written.set(path, value);
			if (comment != null)
				written.setComment(path, comment);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, String comment, boolean defaultValue) {
			super(path, comment, () -> defaultValue, raw -> raw instanceof Boolean bool ? bool
					: raw instanceof String text && (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) ? Boolean.valueOf(text) : null);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
			super(path, comment, () -> defaultValue,
					raw -> raw instanceof Integer || raw instanceof Long ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : null);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
			super(path, comment, () -> defaultValue, raw -> raw instanceof Number number ? Math.max(min, Math.min(max, number.doubleValue())) : null);
		}
	}
}
