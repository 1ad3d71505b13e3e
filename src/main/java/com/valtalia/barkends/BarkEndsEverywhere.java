/*
 * Finds every TreeConfiguration reachable from the configured-feature and placed-feature
 * registries, following nested sub-features. It gives each one a new decorator list with
 * BarkEndsDecorator.INSTANCE added at the end. Trees that already have a decorator whose class
 * simple name is BarkEndsDecorator are skipped, so repeated calls add nothing. Identity sets make
 * sure each feature is walked once and each shared configuration is edited once.
 */
package com.valtalia.barkends;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Applies {@link BarkEndsDecorator} to every tree feature in the registries.
 *
 * The decorator list of {@code TreeConfiguration} is replaced through reflection.
 */
public final class BarkEndsEverywhere {

    /**
     * Resolved when the class initializes. If no field matches, the IllegalStateException makes
     * class initialization fail with an ExceptionInInitializerError, and every later use of this
     * class fails too.
     */
    private static final Field DECORATORS = findDecoratorsField();

    private BarkEndsEverywhere() {}

    /** The decorator list is taken to be the first non-static List field. */
    private static Field findDecoratorsField() {
        for (Field field : TreeConfiguration.class.getDeclaredFields()) {
            // Only fields declared exactly as List match, not subtypes. The first match in
            // getDeclaredFields order wins.
            if (field.getType() == List.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalStateException(
                "Bark Ends: could not find the decorator list in TreeConfiguration");
    }

    private static void setDecorators(TreeConfiguration tree, List<TreeDecorator> decorators) {
        try {
            DECORATORS.set(tree, decorators);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Bark Ends: could not change a tree's decorators", e);
        }
    }

    /**
     * Appends the decorator to every tree type in the registries that does not have it yet.
     */
    public static void addToAllTrees(RegistryAccess registries) {
        // Identity-based sets, so one configuration object referenced by several features is
        // collected once, while separate but equal configurations are each edited.
        Set<TreeConfiguration> trees = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<ConfiguredFeature<?, ?>> seen = Collections.newSetFromMap(new IdentityHashMap<>());

        // Walk every configured feature once, following its sub-features.
        for (ConfiguredFeature<?, ?> feature
                : registries.lookupOrThrow(Registries.CONFIGURED_FEATURE)) {
            collectTrees(feature, trees, seen);
        }
        // Also walk the features behind placed features.
        for (PlacedFeature placed : registries.lookupOrThrow(Registries.PLACED_FEATURE)) {
            // A placed feature can point to a configured feature that was already visited; the
            // seen set skips it.
            collectTrees(placed.feature().value(), trees, seen);
        }

        int added = 0;
        for (TreeConfiguration tree : trees) {
            // Matching on the simple class name means any decorator class with that name counts as
            // present. This also keeps a second server start in the same process from appending a
            // duplicate.
            boolean alreadyHasIt = tree.decorators.stream()
                    .anyMatch(d -> d.getClass().getSimpleName().equals("BarkEndsDecorator"));
            if (!alreadyHasIt) {
                // A new immutable list with the existing decorators first and this decorator last
                // replaces the old field value; the old list is not modified.
                setDecorators(tree, ImmutableList.<TreeDecorator>builder()
                        .addAll(tree.decorators)
                        .add(BarkEndsDecorator.INSTANCE)
                        .build());
                added++;
            }
        }
        BarkEnds.LOGGER.info("Bark Ends: added to {} tree types.", added);
    }

    private static void collectTrees(ConfiguredFeature<?, ?> feature,
            Set<TreeConfiguration> trees, Set<ConfiguredFeature<?, ?>> seen) {
        // Set.add returns false for a feature already visited. This stops repeats and any cycle
        // among sub-features.
        if (!seen.add(feature)) {
            return;
        }
        if (feature.config() instanceof TreeConfiguration tree) {
            trees.add(tree);
        }
        feature.getSubFeatures().forEach(sub -> collectTrees(sub.value(), trees, seen));
    }
}
