/*
 * Runs BarkEndsDecorator alone through Main.grow on a hand-built world: a log with air, leaves or
 * replaceable grass at an end of its axis must become the matching wood on that axis, while one
 * capped at both ends, tagged barkends:keeps_log_ends, axis-less or lacking a wood block stays.
 */
package com.valtalia.barkends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class BarkEndsDecoratorTest {

	@Test
	void turnsOnlyLogsWithAnOpenEndToBarkAlongTheirAxis() {
		Main.registerBlocks();
		// The palm_wood line only registers that mod block, with an axis, so palm_log has a wood
		// form; it is not a log itself.
		List<String> worldFile = """
				log 0 0 0 oak_log y
				log 3 0 0 stripped_oak_log x
				block 2 0 0 stone
				block 4 0 0 oak_leaves
				log 6 0 0 crimson_stem z
				block 6 0 -1 stone
				block 6 0 1 short_grass
				block 8 8 8 example:palm_wood y
				log 8 0 0 example:palm_log x
				log 10 0 0 oak_log y
				log 10 1 0 oak_log y
				log 10 2 0 oak_log y
				block 10 -1 0 stone
				block 10 3 0 dirt
				log 12 0 0 oak_log x
				block 11 0 0 stone
				block 13 0 0 dirt
				tag barkends:keeps_log_ends birch_log
				log 14 0 0 birch_log y
				log 16 0 0 mangrove_roots y
				log 18 0 0 example:dead_log y
				log 20 0 0 basalt y""".lines().toList();
		assertEquals("""
				0 0 0 minecraft:oak_wood[axis=y]
				3 0 0 minecraft:stripped_oak_wood[axis=x]
				6 0 0 minecraft:crimson_hyphae[axis=z]
				8 0 0 example:palm_wood[axis=x]
				10 0 0 minecraft:oak_log[axis=y]
				10 1 0 minecraft:oak_log[axis=y]
				10 2 0 minecraft:oak_log[axis=y]
				12 0 0 minecraft:oak_log[axis=x]
				14 0 0 minecraft:birch_log[axis=y]
				16 0 0 minecraft:mangrove_roots
				18 0 0 example:dead_log[axis=y]
				20 0 0 minecraft:basalt[axis=y]""",
				String.join("\n", Main.grow(worldFile, List.of(BarkEndsDecorator.INSTANCE))));
	}
}
