// Stand-in for Minecraft 1.21.1's Registry: an ordered map from id to holder.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        // A repeated id silently replaces the earlier holder here, whereas Minecraft's registries
        // reject duplicate ids.
        registry.byId.put(id, holder);
        return holder;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public ResourceLocation getKey(T value) {
        return byId.values().stream().filter(h -> h.value() == value).map(Holder.Reference::id).findFirst().orElse(null);
    }
}
