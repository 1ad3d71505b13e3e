// Stand-in for the game's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public final class BuiltInRegistries {
	/**
	 * These never freeze, unlike the game's.
	 */
	public static final Registry<Block> BLOCK = new Registry<>();
	public static final Registry<TreeDecoratorType<?>> TREE_DECORATOR_TYPE = new Registry<>();
}
