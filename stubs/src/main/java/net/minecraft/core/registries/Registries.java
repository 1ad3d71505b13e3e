// Stand-in for the game's Registries: registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Registries {
	public static final ResourceKey<Registry<Block>> BLOCK = key("block");
	public static final ResourceKey<Registry<TreeDecoratorType<?>>> TREE_DECORATOR_TYPE = key("tree_decorator_type");
	public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> CONFIGURED_FEATURE = key("configured_feature");
	public static final ResourceKey<Registry<PlacedFeature>> PLACED_FEATURE = key("placed_feature");

	private static <T> ResourceKey<Registry<T>> key(String path) {
		// Keys hold only the location here, without the game's root registry name.
		return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", path));
	}
}
