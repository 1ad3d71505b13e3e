// Stand-in for Forge's ServerAboutToStartEvent, as NeoForge's.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

/**
 * Extends NeoForge's event, unlike Forge's.
 */
public class ServerAboutToStartEvent extends net.neoforged.neoforge.event.server.ServerAboutToStartEvent {
	public ServerAboutToStartEvent(MinecraftServer server) { super(server); }
}
