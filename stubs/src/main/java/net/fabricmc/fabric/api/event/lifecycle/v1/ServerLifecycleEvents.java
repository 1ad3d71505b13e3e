// Stand-in for Fabric API's ServerLifecycleEvents: the invoker calls each callback.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
	public static final Event SERVER_STARTING = new Event(new ArrayList<>());

	public interface ServerStarting {
		void onServerStarting(MinecraftServer server);
	}

	public record Event(List<ServerStarting> callbacks) {
		/**
		 * No lock here, unlike Fabric's register.
		 */
		public void register(ServerStarting callback) { callbacks.add(callback); }

		public ServerStarting invoker() { return server -> callbacks.forEach(c -> c.onServerStarting(server)); }
	}
}
