// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec of two fields, as a Map tree.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    private F read(Object tree) {
        Object value = ((Map<?, ?>) tree).get(field.name());
        return value == null ? field.orElse() : field.codec().decode(value);
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here; RecordCodecBuilder's Instance.group accepts from one
         * to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) { return new P2<>(first, second); }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> Map.of(first.field.name(), first.field.codec().encode(first.getter.apply(value)),
                            second.field.name(), second.field.codec().encode(second.getter.apply(value))),
                    tree -> constructor.apply(first.read(tree), second.read(tree)));
        }
    }
}
