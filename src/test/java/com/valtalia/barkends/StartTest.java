/*
 * Starts the server in Main once per mod loader, each in a fresh class loader, and checks that
 * BarkEnds.BARK_ENDS_ID names the decorator's type and that every distinct tree configuration
 * reachable from the configured and placed features holds exactly that one decorator, both after
 * start and after BarkEndsEverywhere.addToAllTrees runs again.
 */
package com.valtalia.barkends;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.*;
import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.*;
import net.minecraft.server.Main;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

public class StartTest {

	/** Each start loads the classes anew, as each launch of the game does. */
	@ParameterizedTest
	@ValueSource(strings = {"fabric", "forge", "neoforge"})
	void startsOnEachLoader(String loader) throws Throwable {
		List<URL> classPath = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			classPath.add(new File(entry).toURI().toURL());
		}
		// A null parent shares no class with the test's loader, so the static registries and event
		// buses start empty for each loader.
		try (URLClassLoader game = new URLClassLoader(classPath.toArray(URL[]::new), null)) {
			game.loadClass(StartTest.class.getName()).getMethod("start", String.class).invoke(null, loader);
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper so the assertion failure itself is reported.
			throw e.getCause();
		}
	}

	public static void start(String loader) throws Exception {
		RegistryAccess registries = Main.start(loader).registryAccess();
		assertSame(BuiltInRegistries.TREE_DECORATOR_TYPE.getOptional(BarkEnds.BARK_ENDS_ID).orElseThrow(),
				BarkEndsDecorator.INSTANCE.type());
		assertEveryTreeHasTheDecoratorOnce(registries);
		BarkEndsEverywhere.addToAllTrees(registries); // as the next server start does
		assertEveryTreeHasTheDecoratorOnce(registries);
	}

	private static void assertEveryTreeHasTheDecoratorOnce(RegistryAccess registries) {
		List<ConfiguredFeature<?, ?>> features = new ArrayList<>();
		registries.lookupOrThrow(Registries.CONFIGURED_FEATURE).forEach(features::add);
		registries.lookupOrThrow(Registries.PLACED_FEATURE).forEach(placed -> features.add(placed.feature().value()));
		Set<Object> trees = Collections.newSetFromMap(new IdentityHashMap<>());
		// Indexed, since sub-features are appended during the loop and must be visited too.
		for (int i = 0; i < features.size(); i++) {
			features.get(i).getSubFeatures().forEach(sub -> features.add(sub.value()));
			if (features.get(i).config() instanceof TreeConfiguration tree && trees.add(tree)) {
				assertEquals(List.of(BarkEndsDecorator.INSTANCE), tree.decorators);
			}
		}
		// Four from Main.trees: oak_bees_005 shares oak's configuration, which the identity set
		// counts once.
		assertEquals(4, trees.size());
	}
}
