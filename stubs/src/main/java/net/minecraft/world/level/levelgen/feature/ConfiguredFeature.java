// Stand-in for the game's ConfiguredFeature.
package net.minecraft.world.level.levelgen.feature;

import java.util.List;

import net.minecraft.core.Holder;

public record ConfiguredFeature<FC, F>(FC config, List<Holder<ConfiguredFeature<?, ?>>> getSubFeatures) {}
