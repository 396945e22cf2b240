// Stand-in for Minecraft 1.21.1's StreamCodec: payloads are handed over in memory, so codecs only need to build.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    static <B, V> StreamCodec<B, V> inMemory() { return new StreamCodec<>() {}; }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(
            StreamCodec<?, T1> c1, Function<C, T1> g1, StreamCodec<?, T2> c2, Function<C, T2> g2,
            StreamCodec<?, T3> c3, Function<C, T3> g3, StreamCodec<?, T4> c4, Function<C, T4> g4,
            Function4<T1, T2, T3, T4, C> constructor) {
        // The codecs, getters and constructor are all ignored here, whereas Minecraft's composite
        // encodes each field in order.
        return inMemory();
    }

    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
            StreamCodec<?, T1> c1, Function<C, T1> g1, StreamCodec<?, T2> c2, Function<C, T2> g2,
            StreamCodec<?, T3> c3, Function<C, T3> g3, StreamCodec<?, T4> c4, Function<C, T4> g4,
            StreamCodec<?, T5> c5, Function<C, T5> g5, Function5<T1, T2, T3, T4, T5, C> constructor) {
        return inMemory();
    }

    /**
     * Both functions are ignored here, unlike Minecraft's map.
     */
    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) { return inMemory(); }

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) { return operation.apply(this); }

    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }

    interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }
}
