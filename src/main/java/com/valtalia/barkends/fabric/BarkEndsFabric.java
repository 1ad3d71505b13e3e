/*
 * Fabric entry point. At initialization it registers the decorator type as barkends:bark_ends in
 * the built-in registry and hands BarkEnds a supplier of it. On each server start it adds the
 * decorator to every tree found in that server's registry access.
 */
package com.valtalia.barkends.fabric;

import com.valtalia.barkends.BarkEnds;
import com.valtalia.barkends.BarkEndsDecorator;
import com.valtalia.barkends.BarkEndsEverywhere;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class BarkEndsFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Register the decorator type in the built-in registry at start-up.
        TreeDecoratorType<BarkEndsDecorator> type = Registry.register(
                BuiltInRegistries.TREE_DECORATOR_TYPE,
                BarkEnds.BARK_ENDS_ID,
                BarkEnds.createType());
        // Must run before any tree is generated, because BarkEndsDecorator.type() reads this
        // supplier.
        BarkEnds.setType(() -> type);

        // Tree features are edited when the server starts.
        ServerLifecycleEvents.SERVER_STARTING
                .register(server -> BarkEndsEverywhere.addToAllTrees(server.registryAccess()));
    }
}
