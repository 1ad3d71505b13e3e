// Stand-in for the game's server under a mod loader: Main LOADER WORLD_FILE starts it with the mod and
// grows minecraft:oak on the world file.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;

import java.lang.annotation.Annotation;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.AXIS;

public final class Main {
	/**
	 * Takes a loader name and a world file path and prints the oak tree's decorated logs, where
	 * the game's main parses server options and runs a dedicated server.
	 */
	public static void main(String[] args) throws Exception {
		Object oak = start(args[0]).registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE)
				.getOptional(id("oak")).orElseThrow().config();
		grow(Files.readAllLines(Path.of(args[1])), ((TreeConfiguration) oak).decorators).forEach(System.out::println);
	}

	/**
	 * Not in the game's Main: registers the test blocks, constructs or initializes the named
	 * loader's mod, posts registration on Forge and NeoForge, then fires the server-starting
	 * event; an unknown loader name throws.
	 */
	public static MinecraftServer start(String loader) throws Exception {
		registerBlocks();
		RegisterEvent registration = new RegisterEvent(new RegistryAccess(Map.of(Registries.BLOCK,
				BuiltInRegistries.BLOCK, Registries.TREE_DECORATOR_TYPE, BuiltInRegistries.TREE_DECORATOR_TYPE)));
		MinecraftServer server = new MinecraftServer(trees());
		switch (loader) {
			case "fabric" -> {
				for (JsonElement entrypoint : JsonParser.parseString(Files.readString(resource("fabric.mod.json")))
						.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
					((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
							.onInitialize();
				}
				ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
			}
			case "forge" -> {
				modClass("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class).getConstructor().newInstance();
				FMLJavaModLoadingContext.get().getModEventBus().post(registration);
				MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerAboutToStartEvent(server));
			}
			case "neoforge" -> {
				IEventBus modBus = BusBuilder.builder().build();
				modClass("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class)
						.getConstructor(IEventBus.class).newInstance(modBus);
				modBus.post(registration);
				NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
			}
			default -> throw new IllegalArgumentException("Unknown loader " + loader);
		}
		return server;
	}

	/**
	 * Not in the game's Main, which relies on bootstrap to register all blocks; here only the test
	 * blocks, with air and short grass marked.
	 */
	public static void registerBlocks() {
		Registry.register(BuiltInRegistries.BLOCK, id("air"), new Block(false, true, true));
		Registry.register(BuiltInRegistries.BLOCK, id("short_grass"), new Block(false, false, true));
		List.of("stone", "dirt", "mangrove_roots").forEach(name -> block(name, false));
		List.of("oak_leaves", "birch_leaves").forEach(name -> block(name, false).tags.add(BlockTags.LEAVES));
		List.of("oak_log", "oak_wood", "stripped_oak_log", "stripped_oak_wood", "birch_log", "birch_wood",
				"crimson_stem", "crimson_hyphae", "basalt").forEach(name -> block(name, true));
	}

	/** Each log's position and block after the decorators ran on a world file's tree. */
	public static List<String> grow(List<String> worldFile, List<TreeDecorator> decorators) {
		Map<BlockPos, BlockState> world = new HashMap<>();
		List<BlockPos> logs = new ArrayList<>();
		for (String line : worldFile) {
			String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
			switch (words[0]) {
				case "" -> { }
				case "tag" -> block(words[2], false).tags.add(TagKey.create(Registries.BLOCK, id(words[1])));
				case "log", "block" -> {
					BlockPos pos = new BlockPos(
							Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
					BlockState state = block(words[4], words.length > 5).defaultBlockState();
					world.put(pos, words.length > 5 && state.hasProperty(AXIS)
							? state.setValue(AXIS, Direction.Axis.valueOf(words[5].toUpperCase())) : state);
					if (words[0].equals("log")) {
						logs.add(pos);
					}
				}
				default -> throw new IllegalArgumentException("Not a world file line: " + line);
			}
		}
		BlockState air = block("air", false).defaultBlockState();
		TreeDecorator.Context context =
				new TreeDecorator.Context((pos, test) -> test.test(world.getOrDefault(pos, air)), world::put, logs);
		decorators.forEach(decorator -> decorator.place(context));
		return logs.stream().map(pos -> {
			BlockState state = world.get(pos);
			return pos.x() + " " + pos.y() + " " + pos.z() + " " + BuiltInRegistries.BLOCK.getKey(state.getBlock())
					+ (state.hasProperty(AXIS) ? "[axis=" + state.getValue(AXIS).name().toLowerCase() + "]" : "");
		}).toList();
	}

	/** The block of that name; one that the game does not know is added as a mod's. */
	private static Block block(String name, boolean hasAxis) {
		return BuiltInRegistries.BLOCK.getOptional(id(name)).orElseGet(() ->
				Registry.register(BuiltInRegistries.BLOCK, id(name), new Block(hasAxis, false, false)));
	}

	/** A name without a namespace is the game's. */
	private static Identifier id(String name) {
		String[] parts = (name.contains(":") ? name : "minecraft:" + name).split(":");
		return Identifier.fromNamespaceAndPath(parts[0], parts[1]);
	}

	/** Trees reached directly, shared, only by a random selector or by a placed feature. */
	private static RegistryAccess trees() {
		// The game loads these registries from its built-in and data pack features; here a fixed
		// set of four trees stands in.
		Registry<ConfiguredFeature<?, ?>> configured = new Registry<>();
		Registry<PlacedFeature> placed = new Registry<>();
		ConfiguredFeature<?, ?> oak = tree(), birch = tree(), fancyOak = tree(), spruce = tree();
		List<Holder<ConfiguredFeature<?, ?>>> choices = List.of(() -> birch, () -> fancyOak);
		Registry.register(configured, id("oak"), oak);
		Registry.register(configured, id("oak_bees_005"), new ConfiguredFeature<>(oak.config(), List.of()));
		Registry.register(configured, id("birch"), birch);
		Registry.register(configured, id("trees_birch_and_oak"), new ConfiguredFeature<>(choices, choices));
		Registry.register(placed, id("spruce_checked"), new PlacedFeature(() -> spruce));
		return new RegistryAccess(Map.of(Registries.CONFIGURED_FEATURE, configured, Registries.PLACED_FEATURE, placed));
	}

	private static ConfiguredFeature<?, ?> tree() {
		return new ConfiguredFeature<>(new TreeConfiguration(List.of()), List.of());
	}

	private static Path resource(String name) throws Exception {
		URI uri = Main.class.getClassLoader().getResource(name).toURI();
		if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
		return Path.of(uri);
	}

	/** The class with @Mod of the toml's modId, where the toml is. */
	private static Class<?> modClass(String toml, Class<? extends Annotation> mod) throws Exception {
		Path path = resource(toml);
		String modId = new TomlParser().parse(Files.readString(path)).<List<Config>>get("mods").get(0).get("modId");
		Path root = path.getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(file).toString().replace('/', '.').replaceFirst("\\.class$", "");
				Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
				Annotation found = type.getAnnotation(mod);
				if (found != null && modId.equals(mod.getMethod("value").invoke(found))) {
					return type;
				}
			}
		}
		throw new IllegalStateException("No class has @Mod(\"" + modId + "\")");
	}
}
