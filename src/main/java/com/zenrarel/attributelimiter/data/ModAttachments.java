/*
 * Registers a saved attachment type that stores LimitData under the mod's namespace.
 */
package com.zenrarel.attributelimiter.data;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

// Attachment registry registration
public final class ModAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
        DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "attributelimiter");

    /**
     * Holders with nothing stored read LimitData.NONE, LimitData.CODEC writes the value into saved
     * data, and copyOnDeath carries it to the respawned player.
     */
    public static final Supplier<AttachmentType<LimitData>> LIMITS =
        ATTACHMENT_TYPES.register("limits", () -> AttachmentType
            .builder(() -> LimitData.NONE)
            .serialize(LimitData.CODEC)
            .copyOnDeath()
            .build());

    private ModAttachments() {}
}
