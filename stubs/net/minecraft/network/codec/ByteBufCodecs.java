// Stand-in for Minecraft 1.21.1's ByteBufCodecs.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<Object, String> STRING_UTF8 = StreamCodec.inMemory();
    StreamCodec<Object, Double> DOUBLE = StreamCodec.inMemory();
    StreamCodec<Object, Integer> VAR_INT = StreamCodec.inMemory();
    StreamCodec<Object, Boolean> BOOL = StreamCodec.inMemory();

    /**
     * The codec argument is ignored here, whereas Minecraft's version encodes through it.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) { return StreamCodec.inMemory(); }

    static <B, V> StreamCodec.CodecOperation<B, V, List<V>> list() { return codec -> StreamCodec.inMemory(); }
}
