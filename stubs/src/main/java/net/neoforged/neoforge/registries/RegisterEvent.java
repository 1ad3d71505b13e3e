// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

/**
 * One event serves all registries, unlike NeoForge's.
 */
public class RegisterEvent extends Event {
	private final RegistryAccess registries;

	public RegisterEvent(RegistryAccess registries) { this.registries = registries; }

	public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) { return registries.lookupOrThrow(key); }
}
