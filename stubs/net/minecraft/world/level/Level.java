// Stand-in for Minecraft 1.21.1's Level: only which side it is on.
package net.minecraft.world.level;

public record Level(boolean isClientSide) {
}
