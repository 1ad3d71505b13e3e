/*
 * For each log position reported by the tree generator, the decorator reads the block there. It
 * replaces the log with its bark block, keeping the axis, when four things hold: the log has an
 * axis, it is not tagged keeps_log_ends, a bark block is registered under the matching name, and
 * at least one end along its axis opens onto something other than a log of the same tree.
 * barkVersionOf maps names, hasOpenEnd checks the two end neighbours, and getState reads states
 * through the level's predicate test.
 */
package com.valtalia.barkends;

import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

/**
 * Turns every log of a tree that has an exposed end into its bark version.
 */
public class BarkEndsDecorator extends TreeDecorator {

    public static final BarkEndsDecorator INSTANCE = new BarkEndsDecorator();

    /**
     * A unit codec stores no fields and always decodes to the single INSTANCE.
     */
    public static final MapCodec<BarkEndsDecorator> CODEC = MapCodec.unit(INSTANCE);

    @Override
    protected TreeDecoratorType<?> type() {
        return BarkEnds.barkEndsType.get();
    }

    @Override
    public void place(Context context) {
        // Copied into a HashSet so neighbour checks are fast lookups. It holds positions, not
        // states, so a neighbour already turned to wood still counts as a tree log and the result
        // does not depend on iteration order.
        Set<BlockPos> treeLogs = new HashSet<>(context.logs());

        for (BlockPos pos : context.logs()) {
            BlockState log = getState(context, pos);
            if (log == null
                    || !log.hasProperty(BlockStateProperties.AXIS)
                    || log.is(BarkEnds.KEEPS_LOG_ENDS)) {
                continue;
            }

            Optional<Block> bark = barkVersionOf(log.getBlock());
            if (bark.isEmpty()) {
                continue;
            }

            // The axis is read before the replacement so the bark block keeps the log's
            // orientation.
            Direction.Axis axis = log.getValue(BlockStateProperties.AXIS);

            // In a vertical trunk of five logs, the three middle logs have logs above and below
            // and stay unchanged. The top log, with leaves above it, becomes wood. The bottom log
            // becomes wood only if the block below it is air, leaves or replaceable.
            if (!hasOpenEnd(context, treeLogs, pos, axis)) {
                continue;
            }

            BlockState barkState = bark.get().defaultBlockState();
            // Only applied when the bark block has an axis property; setting a missing property
            // would throw.
            if (barkState.hasProperty(BlockStateProperties.AXIS)) {
                barkState = barkState.setValue(BlockStateProperties.AXIS, axis);
            }

            context.setBlock(pos, barkState);
        }
    }

    /**
     * Whether either end of this log along its axis, not touching another log of the tree,
     * is exposed to air, leaves, or a replaceable block.
     */
    private static boolean hasOpenEnd(Context context, Set<BlockPos> treeLogs, BlockPos pos,
            Direction.Axis axis) {
        // Checks the two directions along the axis, positive and negative.
        for (Direction.AxisDirection sign : Direction.AxisDirection.values()) {
            BlockPos neighbour = pos.relative(Direction.fromAxisAndDirection(axis, sign));
            // Touching another log of the same tree never counts as open, even if that log has
            // just been converted.
            if (treeLogs.contains(neighbour)) {
                continue;
            }
            boolean open = context.level().isStateAtPosition(neighbour, state ->
                    state.isAir() || state.is(BlockTags.LEAVES) || state.canBeReplaced());
            if (open) {
                return true;
            }
        }
        return false;
    }

    /** {@code oak_log} -> {@code oak_wood}, {@code warped_stem} -> {@code warped_hyphae}. */
    private static Optional<Block> barkVersionOf(Block logBlock) {
        // For example, stripped_birch_log becomes stripped_birch_wood. The namespace is kept, so a
        // log from another mod maps only within that mod's namespace. An unregistered result gives
        // an empty Optional, and the log is left as it is.
        Identifier id = BuiltInRegistries.BLOCK.getKey(logBlock);
        String path = id.getPath();

        final String barkPath;
        if (path.endsWith("_log")) {
            barkPath = path.substring(0, path.length() - "_log".length()) + "_wood";
        } else if (path.endsWith("_stem")) {
            barkPath = path.substring(0, path.length() - "_stem".length()) + "_hyphae";
        } else {
            return Optional.empty();
        }

        return BuiltInRegistries.BLOCK
                .getOptional(Identifier.fromNamespaceAndPath(id.getNamespace(), barkPath));
    }

    /** Reads the block state at a position through the level's state test. */
    private static BlockState getState(Context context, BlockPos pos) {
        // A one-element array lets the lambda hand the state out. The predicate's return value is
        // ignored, and null comes back if the predicate is never called.
        BlockState[] holder = new BlockState[1];
        context.level().isStateAtPosition(pos, state -> {
            holder[0] = state;
            return true;
        });
        return holder[0];
    }
}
