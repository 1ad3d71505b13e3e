// Stand-in for the game's ResourceKey, here a registry's.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {}
