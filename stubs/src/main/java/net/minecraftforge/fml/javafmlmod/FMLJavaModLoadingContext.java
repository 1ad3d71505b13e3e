// Stand-in for Forge's FMLJavaModLoadingContext: the one mod's bus, a net.neoforged one.
package net.minecraftforge.fml.javafmlmod;

import net.neoforged.bus.api.*;

public record FMLJavaModLoadingContext(IEventBus getModEventBus) {
	private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext(BusBuilder.builder().build());

	public static FMLJavaModLoadingContext get() { return CONTEXT; }
}
