// Stand-in for Forge's MinecraftForge: the game bus, a net.neoforged one.
package net.minecraftforge.common;

import net.neoforged.bus.api.*;

public final class MinecraftForge {
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
