/*
 * Creates the mod's item register under the attributelimiter namespace, registers one limiter
 * token item that stacks to at most one, and adds that token to the tools and utilities creative
 * tab when that tab's contents are built.
 */
package com.zenrarel.attributelimiter;

import com.zenrarel.attributelimiter.item.LimiterTokenItem;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Deferred registration for the mod's items. */
public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("attributelimiter");

    /**
     * The registry id combines the register's namespace with this name, giving
     * attributelimiter:limiter_token.
     */
    public static final DeferredItem<LimiterTokenItem> LIMITER_TOKEN = ITEMS.registerItem(
            "limiter_token", LimiterTokenItem::new, new Item.Properties().stacksTo(1));

    private ModItems() {}

    public static void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            // get() resolves the deferred holder, which only works once item registration has run.
            event.accept(LIMITER_TOKEN.get());
        }
    }
}
