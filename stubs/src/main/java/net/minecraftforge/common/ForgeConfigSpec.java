// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private final List<Section> sections;
	private CommentedConfig config;

	private ForgeConfigSpec(List<ConfigValue<?>> values, List<Section> sections) {
		this.values = values;
		this.sections = sections;
		values.forEach(value -> value.spec = this);
	}

	public void setConfig(CommentedConfig config) {
		// Only stores the config here; Forge also corrects an invalid one and saves it when
		// file-backed.
		this.config = config;
	}

	/** Sets every missing or invalid value to its default and writes the comments; returns how many values it set. */
	public int correct(CommentedConfig data) {
		// Keys the spec does not define stay in data here; Forge's correct removes them and counts
		// each.
		int fixed = 0;
		for (ConfigValue<?> value : values) {
			Object current = data.get(value.path);
			if (current == null || !value.validator.test(current)) {
				data.set(value.path, value.defaultValue);
				fixed++;
			}
			if (value.comment != null) {
				data.setComment(value.path, value.comment);
			}
		}
		for (Section section : sections) {
			data.setComment(section.path, section.comment);
		}
		return fixed;
	}

	private static final class Section {
		final List<String> path;
		final String comment;

		Section(List<String> path, String comment) {
			this.path = path;
			this.comment = comment;
		}
	}

	public static class Builder {
		private final List<String> currentPath = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<Section> sections = new ArrayList<>();
		private String comment;

		/** The comment of the next value or section. */
		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String path) {
			currentPath.addAll(Arrays.asList(path.split("\\.")));
			if (comment != null) {
				sections.add(new Section(new ArrayList<>(currentPath), comment));
				comment = null;
			}
			return this;
		}

		public Builder pop() {
			currentPath.remove(currentPath.size() - 1);
			return this;
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path(path), defaultValue, comment));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			Predicate<Object> validator = value -> value instanceof List && ((List<?>) value).stream().allMatch(elementValidator);
			return add(new ConfigValue<>(path(path), defaultValue, validator, comment));
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(Collections.unmodifiableList(values), sections);
		}

		private List<String> path(String path) {
			List<String> full = new ArrayList<>(currentPath);
			full.addAll(Arrays.asList(path.split("\\.")));
			return full;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		final List<String> path;
		final T defaultValue;
		final Predicate<Object> validator;
		final String comment;
		ForgeConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.comment = comment;
		}

		@Override
		public T get() {
			if (spec.config == null) {
				throw new IllegalStateException("Cannot get config value before config is loaded.");
			}
			T value = spec.config.get(path);
			return value != null ? value : defaultValue;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean defaultValue, String comment) {
			super(path, defaultValue, Boolean.class::isInstance, comment);
		}
	}
}
