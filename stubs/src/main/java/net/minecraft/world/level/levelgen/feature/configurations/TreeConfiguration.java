// Stand-in for the game's TreeConfiguration.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

/**
 * Holds only decorators, unlike the game's.
 */
public class TreeConfiguration {
	public final List<TreeDecorator> decorators;

	public TreeConfiguration(List<TreeDecorator> decorators) { this.decorators = decorators; }
}
