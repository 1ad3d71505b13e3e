/*
 * Registers the bark-ends tree decorator type through Forge's deferred registration, gives the
 * shared BarkEnds code a lazy handle to it, and passes the server's registry access to
 * BarkEndsEverywhere when the server is about to start.
 */
package com.valtalia.barkends.forge;

import com.valtalia.barkends.BarkEnds;
import com.valtalia.barkends.BarkEndsDecorator;
import com.valtalia.barkends.BarkEndsEverywhere;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod("barkends")
public class BarkEndsForge {
	private static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATORS = DeferredRegister.create(Registries.TREE_DECORATOR_TYPE, "barkends");
	/**
	 * Only the path of BarkEnds.BARK_ENDS_ID is used; the namespace comes from the register's
	 * "barkends".
	 */
	private static final RegistryObject<TreeDecoratorType<BarkEndsDecorator>> BARK_ENDS = TREE_DECORATORS.register(BarkEnds.BARK_ENDS_ID.getPath(), BarkEnds::createType);

	public BarkEndsForge() {
		var bus = FMLJavaModLoadingContext.get().getModEventBus();

		// Binding to the mod bus is what creates the queued entry during registry loading.
		TREE_DECORATORS.register(bus);
		// A supplier, not a value, because BARK_ENDS.get() only succeeds after registration has
		// run.
		BarkEnds.setType(BARK_ENDS::get);

		// Attach the decorator to every tree feature once the server's registries are available
		MinecraftForge.EVENT_BUS.addListener((ServerAboutToStartEvent event) -> BarkEndsEverywhere.addToAllTrees(event.getServer().registryAccess()));
	}
}
