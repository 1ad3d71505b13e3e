// Stand-in for the game's TreeDecoratorType.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import com.mojang.serialization.MapCodec;

public final class TreeDecoratorType<P extends TreeDecorator> {
	private TreeDecoratorType(MapCodec<P> codec) {}
}
