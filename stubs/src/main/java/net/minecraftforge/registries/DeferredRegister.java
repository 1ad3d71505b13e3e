// Stand-in for Forge's DeferredRegister, handing on to NeoForge's.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(net.neoforged.neoforge.registries.DeferredRegister<T> entries) {
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
		return new DeferredRegister<>(net.neoforged.neoforge.registries.DeferredRegister.create(key, namespace));
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> value) {
		// Only get here; Forge's RegistryObject also gives the id and presence.
		return entries.register(name, value)::get;
	}

	public void register(IEventBus modBus) { entries.register(modBus); }
}
