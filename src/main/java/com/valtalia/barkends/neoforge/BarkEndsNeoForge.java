/*
 * Registers the bark-ends tree decorator type with NeoForge and connects it to the shared mod
 * code. The constructor attaches the deferred register to the mod event bus and gives BarkEnds a
 * supplier, because the registered type exists only after registration runs. Before each server
 * starts, the server's registry access is passed to BarkEndsEverywhere.addToAllTrees.
 */
package com.valtalia.barkends.neoforge;

import com.valtalia.barkends.BarkEnds;
import com.valtalia.barkends.BarkEndsDecorator;
import com.valtalia.barkends.BarkEndsEverywhere;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("barkends")
public class BarkEndsNeoForge {
    private static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS = DeferredRegister.create(Registries.TREE_DECORATOR_TYPE, "barkends");
    /**
     * The entry is stored under the barkends namespace with the path of BarkEnds.BARK_ENDS_ID, and
     * the holder resolves only once registry events have run.
     */
    private static final DeferredHolder<TreeDecoratorType<?>, TreeDecoratorType<BarkEndsDecorator>> BARK_ENDS = TREE_DECORATORS.register(BarkEnds.BARK_ENDS_ID.getPath(), BarkEnds::createType);

    public BarkEndsNeoForge(IEventBus modEventBus) {
        TREE_DECORATORS.register(modEventBus);
        BarkEnds.setType(BARK_ENDS::get);
        // This listener goes on the game event bus, not the mod bus, so it fires whenever a server
        // is about to start.
        NeoForge.EVENT_BUS.addListener((ServerAboutToStartEvent event) -> BarkEndsEverywhere.addToAllTrees(event.getServer().registryAccess()));
    }
}
