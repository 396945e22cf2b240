// Stand-in for NeoForge 21.1's BuildCreativeModeTabContentsEvent: collects one tab's items.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.*;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tabKey) { this.tabKey = tabKey; }

    public CreativeModeTab getTabKey() { return tabKey; }

    /**
     * Keeps duplicates, where NeoForge throws on the same stack twice.
     */
    public void accept(Item item) { entries.add(new ItemStack(item)); }

    public List<ItemStack> getEntries() { return entries; }
}
