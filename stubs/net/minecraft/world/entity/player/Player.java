// Stand-in for Minecraft 1.21.1's Player: attributes, the held item, chat and data attachments.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Player {
    public final List<Component> chat = new ArrayList<>();
    public final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private final Level level;
    private final UUID uuid;
    private ItemStack held;

    protected Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        DefaultAttributes.getSupplier(EntityType.PLAYER).baseValues().forEach((a, base) -> attributes.put(a, new AttributeInstance(a, base)));
    }

    public UUID getUUID() { return uuid; }

    public Level level() { return level; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    /**
     * Ignores the hand and gives null until a stack is set, unlike Minecraft, which keeps each
     * hand apart and gives ItemStack.EMPTY for an empty one.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return held; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { held = stack; }

    public void sendSystemMessage(Component message) { chat.add(message); }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValue().get()); }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, data); }
}
