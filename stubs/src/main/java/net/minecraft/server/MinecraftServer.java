// Stand-in for the game's MinecraftServer, here only its registries.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;

public record MinecraftServer(RegistryAccess registryAccess) {}
