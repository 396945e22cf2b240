/*
 * Wires the mod into NeoForge when the mod is constructed. It registers the COMMON config spec,
 * attaches the item and attachment registers to the mod bus, and adds mod-bus listeners for
 * attribute modification, creative tabs and payload registration. It also puts two handler classes
 * on the game bus, and registers the config screen only on a physical client.
 */
package com.zenrarel.attributelimiter;

import com.zenrarel.attributelimiter.client.ClientConfigScreen;
import com.zenrarel.attributelimiter.data.ModAttachments;
import com.zenrarel.attributelimiter.net.ModPayloads;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's entry point: registers its config, content, payloads and event handlers. */
@Mod("attributelimiter")
public final class AttributeLimiter {

    public static final Logger LOGGER = LoggerFactory.getLogger(AttributeLimiter.class);

    public AttributeLimiter(IEventBus modBus, ModContainer container) {
        // The spec must be registered here in the constructor so the config file is loaded and the
        // loading event later fires on this mod's bus.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Deferred registers only take effect when attached to the mod bus during construction,
        // before the registry events they listen for run.
        ModItems.ITEMS.register(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
        modBus.addListener(ModAttributes::onAttributeModification);
        modBus.addListener(ModItems::addToCreativeTabs);
        modBus.addListener(ModPayloads::register);
        // Groups are built from the loaded config, and again when it is edited.
        modBus.addListener(ModConfigEvent.Loading.class, event -> SectionRegistry.invalidate());
        modBus.addListener(ModConfigEvent.Reloading.class, event -> SectionRegistry.invalidate());
        // Registering a Class rather than an instance subscribes only its static event-handler
        // methods.
        NeoForge.EVENT_BUS.register(LimitEnforcer.class);
        NeoForge.EVENT_BUS.register(ModEvents.class);
        // The physical-side check keeps the client screen class from being called on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientConfigScreen.register(container);
        }
    }
}
