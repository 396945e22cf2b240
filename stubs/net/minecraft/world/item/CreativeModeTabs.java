// Stand-in for Minecraft 1.21.1's CreativeModeTabs: each tab key is the tab it names.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    public static final CreativeModeTab TOOLS_AND_UTILITIES = new CreativeModeTab();
}
