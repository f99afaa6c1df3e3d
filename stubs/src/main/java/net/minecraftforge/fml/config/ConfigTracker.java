// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ConfigTracker {
	public static final ConfigTracker INSTANCE = new ConfigTracker();
	private final List<ModConfig> configs = new ArrayList<>();

	public void trackConfig(ModConfig config) {
		for (ModConfig other : configs) {
			if (other.getFileName().equals(config.getFileName())) {
				throw new IllegalStateException("Config file " + config.getFileName() + " is registered twice");
			}
		}
		configs.add(config);
	}

	/**
	 * Reads each config of this type from its file in configDir. Missing or invalid entries are
	 * set to their defaults and the file is written back, so an absent file is created whole.
	 */
	public List<Path> loadConfigs(ModConfig.Type type, Path configDir) throws IOException {
		Files.createDirectories(configDir);
		List<Path> loaded = new ArrayList<>();
		for (ModConfig config : configs) {
			if (config.getType() != type) {
				continue;
			}
			Path file = configDir.resolve(config.getFileName());
			CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
			data.load();
			if (config.getSpec().correct(data) > 0 || !Files.exists(file)) {
				data.save();
			}
			config.getSpec().setConfig(data);
			loaded.add(file);
		}
		return loaded;
	}
}
