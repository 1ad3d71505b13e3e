// Stand-in for the game's Registry: ids to values and back, in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> byValue = new IdentityHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// A repeated id overwrites silently here; the game's registry throws instead.
		registry.byId.put(id, value);
		registry.byValue.put(value, id);
		return value;
	}

	public Identifier getKey(T value) { return byValue.get(value); }

	public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)); }

	@Override
	public Iterator<T> iterator() { return byId.values().iterator(); }
}
