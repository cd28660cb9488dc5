// Stand-in for Fabric Loader, not its code: the client entrypoint that the stand-in start calls.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
