// Stand-in for NeoForge's DeferredRegister: registers its entries on the RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> key, String namespace,
		List<Consumer<Registry<T>>> entries) {
	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
		return new DeferredRegister<>(key, namespace, new ArrayList<>());
	}

	/**
	 * Accepts entries after registration and repeated names, where NeoForge's throws.
	 */
	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> value) {
		DeferredHolder<T, I> holder = new DeferredHolder<>();
		entries.add(registry -> holder.value =
				Registry.register(registry, Identifier.fromNamespaceAndPath(namespace, name), value.get()));
		return holder;
	}

	public void register(IEventBus modBus) {
		modBus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.accept(event.getRegistry(key))));
	}
}
