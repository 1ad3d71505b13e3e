// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public final boolean hasAxis;
	public final boolean air;
	public final boolean replaceable;
	/**
	 * Tags live here; the game keeps them on registry holders.
	 */
	public final Set<TagKey<Block>> tags = new HashSet<>();

	public Block(boolean hasAxis, boolean air, boolean replaceable) {
		this.hasAxis = hasAxis;
		this.air = air;
		this.replaceable = replaceable;
	}

	public BlockState defaultBlockState() { return new BlockState(this, hasAxis ? Direction.Axis.Y : null); }
}
