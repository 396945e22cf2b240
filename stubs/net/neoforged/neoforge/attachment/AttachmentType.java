// Stand-in for NeoForge 21.1's AttachmentType: a default value and the codec it is saved with.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue, Codec<T> codec) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue, null); }

    public record Builder<T>(Supplier<T> defaultValue, Codec<T> codec) {
        public Builder<T> serialize(Codec<T> codec) { return new Builder<>(defaultValue, codec); }

        public Builder<T> copyOnDeath() { return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
    }
}
