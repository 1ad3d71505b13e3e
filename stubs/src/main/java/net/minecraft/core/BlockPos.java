// Stand-in for the game's BlockPos.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
	public BlockPos relative(Direction direction) {
		int step = direction.ordinal() % 2 * 2 - 1;
		return switch (Direction.Axis.values()[direction.ordinal() / 2]) {
			case X -> new BlockPos(x + step, y, z);
			case Y -> new BlockPos(x, y + step, z);
			case Z -> new BlockPos(x, y, z + step);
		};
	}
}
