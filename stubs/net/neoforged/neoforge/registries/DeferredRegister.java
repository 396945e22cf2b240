// Stand-in for NeoForge 21.1's DeferredRegister: creates and registers its entries on the mod bus's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

@SuppressWarnings("unchecked")
public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> key, String namespace) { return new DeferredRegister<>(key, namespace); }

    public static Items createItems(String namespace) { return new Items(namespace); }

    /**
     * A repeated name is not refused here, unlike NeoForge, which throws on a duplicate
     * registration.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) { return add(new DeferredHolder<>(), name, supplier); }

    <H extends DeferredHolder<T, ?>> H add(H holder, String name, Supplier<? extends T> supplier) {
        holder.id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        entries.put(holder, supplier);
        return holder;
    }

    public void register(IEventBus bus) {
        // Fills entries on every RegisterEvent, unlike NeoForge, which acts only on the event for
        // its own registry.
        bus.addListener(RegisterEvent.class, event -> entries.forEach((holder, supplier) ->
                Registry.registerForHolder(registry, holder.id, (T) (holder.value = supplier.get()))));
    }

    public static class Items extends DeferredRegister<Item> {
        private Items(String namespace) { super(new Registry<>(), namespace); }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Item.Properties properties) {
            return add(new DeferredItem<>(), name, () -> factory.apply(properties));
        }
    }
}
