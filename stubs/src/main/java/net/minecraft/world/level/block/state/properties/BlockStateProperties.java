// Stand-in for the game's BlockStateProperties: a property is known by the type of its values.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
	public static final Class<Direction.Axis> AXIS = Direction.Axis.class;
}
