// Stand-in for Forge, which no reachable registry serves: only the members this project calls.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Finds the @Mod classes on the class path, constructs the mods asked for, each with its own bus,
 * and fires the loading events on those buses in Forge's order.
 */
public final class ModLoader {
	private static final String MOD_ANNOTATION = "L" + Mod.class.getName().replace('.', '/') + ";";
	/** Each loaded mod's bus, in load order. */
	public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
	/** The config files read, in load order. */
	public static final List<Path> CONFIG_FILES = new ArrayList<>();

	private ModLoader() { }

	/**
	 * Everything here runs on the calling thread, one mod after another, while Forge posts
	 * FMLClientSetupEvent to the mods in parallel on worker threads.
	 */
	public static void load(List<String> modIds, Dist dist, Path gameDir) throws IOException {
		FMLEnvironment.dist = dist;
		Map<String, Class<?>> found = findModClasses();
		checkModsToml(found, modIds);
		ModList.get().loaded.addAll(modIds);
		for (String modId : modIds) {
			Class<?> modClass = found.get(modId);
			if (modClass == null) {
				throw new IllegalStateException("No @Mod class found for mod " + modId);
			}
			IEventBus bus = new EventBus();
			MOD_BUSES.put(modId, bus);
			ModLoadingContext.get().activeModId = modId;
			ModLoadingContext.get().extension = new FMLJavaModLoadingContext(bus);
			try {
				modClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Failed to construct mod " + modId, e.getCause() != null ? e.getCause() : e);
			} finally {
				ModLoadingContext.get().activeModId = null;
				ModLoadingContext.get().extension = null;
			}
		}
		fireRegistryEvents(MOD_BUSES.values());
		Path configDir = gameDir.resolve("config");
		CONFIG_FILES.addAll(ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir));
		if (dist.isClient()) {
			CONFIG_FILES.addAll(ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, configDir));
		}
		MOD_BUSES.values().forEach(bus -> bus.post(new EntityAttributeCreationEvent(GlobalEntityTypeAttributes.ATTRIBUTES)));
		if (dist.isClient()) {
			MOD_BUSES.values().forEach(bus -> bus.post(new ParticleFactoryRegisterEvent()));
			List<FMLClientSetupEvent> setups = new ArrayList<>();
			for (IEventBus bus : MOD_BUSES.values()) {
				FMLClientSetupEvent setup = new FMLClientSetupEvent();
				bus.post(setup);
				setups.add(setup);
			}
			setups.forEach(FMLClientSetupEvent::runEnqueuedWork);
		}
	}

	/** One RegistryEvent.Register per registry on every bus: blocks, then items, then the rest. */
	public static void fireRegistryEvents(Collection<IEventBus> buses) {
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
			buses.forEach(bus -> bus.post(registerEvent(registry)));
		}
	}

	private static <T extends IForgeRegistryEntry<T>> RegistryEvent.Register<T> registerEvent(IForgeRegistry<T> registry) {
		return new RegistryEvent.Register<>(registry);
	}

	/** Per loaded mod, the count of its entries in each registry that holds any. */
	public static String summary() {
		StringBuilder out = new StringBuilder();
		for (String modId : MOD_BUSES.keySet()) {
			out.append("Loaded mod ").append(modId);
			for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
				long count = registry.getValues().stream()
						.filter(entry -> modId.equals(entry.getRegistryName().func_110624_b())).count();
				if (count > 0) {
					out.append(", ").append(count).append(' ').append(registry.getRegistryName().func_110623_a());
				}
			}
			out.append('\n');
		}
		CONFIG_FILES.forEach(file -> out.append("Config file ").append(file).append('\n'));
		return out.toString();
	}

	/** Each mod asked for that a mods.toml declares must have an @Mod class of that id, and its mandatory dependencies must load. */
	private static void checkModsToml(Map<String, Class<?>> found, List<String> modIds) throws IOException {
		for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
			Config toml = new TomlParser().parse(url);
			for (Config mod : toml.<List<Config>>get("mods")) {
				String modId = mod.get("modId");
				if (!modIds.contains(modId)) {
					continue;
				}
				if (!found.containsKey(modId)) {
					throw new IllegalStateException(url + " declares mod " + modId + ", but no @Mod class has that id");
				}
				List<Config> dependencies = toml.get(Arrays.asList("dependencies", modId));
				for (Config dependency : dependencies != null ? dependencies : Collections.<Config>emptyList()) {
					// Only the listed mod ids count here and version ranges are ignored, so a
					// mandatory dependency on minecraft or forge fails unless that id is in
					// modIds; Forge satisfies those ids with its own built-in mods and checks
					// versions.
					if (Boolean.TRUE.equals(dependency.get("mandatory")) && !modIds.contains(dependency.<String>get("modId"))) {
						throw new IllegalStateException("Mod " + modId + " requires " + dependency.get("modId") + ", which is not loaded");
					}
				}
			}
		}
	}

	/** Reads the class folders that hold this loader and every mods.toml, for classes annotated @Mod. */
	private static Map<String, Class<?>> findModClasses() throws IOException {
		Set<Path> roots = new LinkedHashSet<>();
		try {
			roots.add(Paths.get(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
			for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
				roots.add(Paths.get(url.toURI()).getParent().getParent());
			}
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		Map<String, Class<?>> found = new HashMap<>();
		for (Path root : roots) {
			// Roots that are not folders, such as jar files, are skipped, so a mod packed in a jar
			// is not found here, unlike Forge, which loads mods from jars.
			if (!Files.isDirectory(root)) {
				continue;
			}
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
					if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) {
						continue;
					}
					String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
					try {
						Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
						Mod mod = type.getAnnotation(Mod.class);
						if (mod != null) {
							found.put(mod.value(), type);
						}
					} catch (ClassNotFoundException | LinkageError e) {
						throw new IOException("Cannot load " + name, e);
					}
				}
			}
		}
		return found;
	}
}
