// Stand-in for NeoForge 21.1's DeferredItem.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

/**
 * Empty here, unlike NeoForge's, which implements ItemLike and offers toStack.
 */
public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
}
