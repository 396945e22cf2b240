// Stand-in for DataFixerUpper's Codec: encodes to and decodes from a plain tree of Map, Boolean, Double and String.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(v -> v, t -> (Boolean) t);
    Codec<Double> DOUBLE = of(v -> v, t -> ((Number) t).doubleValue());
    Codec<String> STRING = of(v -> v, t -> (String) t);

    Object encode(A value);

    /**
     * A tree of the wrong type throws ClassCastException here, whereas DataFixerUpper decoders
     * return an error DataResult.
     */
    A decode(Object tree);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object tree) { return decoder.apply(tree); }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(map -> map.entrySet().stream().collect(Collectors.toMap(e -> keys.encode(e.getKey()), e -> values.encode(e.getValue()))),
                tree -> ((Map<?, ?>) tree).entrySet().stream().collect(Collectors.toMap(e -> keys.decode(e.getKey()), e -> values.decode(e.getValue()))));
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), tree -> to.apply(decode(tree)));
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this, null); }
}
