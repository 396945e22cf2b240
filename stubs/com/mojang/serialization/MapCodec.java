// Stand-in for DataFixerUpper's MapCodec: one named field of a record, with a default for when it is missing.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(String name, Codec<A> codec, A orElse) {
    public MapCodec<A> orElse(A value) { return new MapCodec<>(name, codec, value); }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
