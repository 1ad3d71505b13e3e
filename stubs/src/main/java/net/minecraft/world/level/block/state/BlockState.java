// Stand-in for the game's BlockState, with an axis or none.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock, Direction.Axis axis) {
	public boolean hasProperty(Class<?> property) { return property == Direction.Axis.class && axis != null; }

	/**
	 * Gives null without an axis, where the game throws.
	 */
	public <T> T getValue(Class<T> property) { return property.cast(axis); }

	public <T> BlockState setValue(Class<T> property, T value) { return new BlockState(getBlock, (Direction.Axis) value); }

	public boolean is(TagKey<Block> tag) { return getBlock.tags.contains(tag); }

	public boolean isAir() { return getBlock.air; }

	public boolean canBeReplaced() { return getBlock.replaceable; }
}
