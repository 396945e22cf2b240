// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf: payloads stay in memory, so it holds nothing.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
