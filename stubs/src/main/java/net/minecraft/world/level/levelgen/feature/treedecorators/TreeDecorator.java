// Stand-in for the game's TreeDecorator.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
	protected abstract TreeDecoratorType<?> type();

	public abstract void place(Context context);

	/**
	 * Lacks the game's random source and leaf and root positions.
	 */
	public record Context(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, List<BlockPos> logs) {
		public void setBlock(BlockPos pos, BlockState state) { setter.accept(pos, state); }
	}
}
