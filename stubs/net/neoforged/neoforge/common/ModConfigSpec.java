// Stand-in for NeoForge 21.1's ModConfigSpec: values keep their defaults until a loaded TOML file has them at their path.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public record ModConfigSpec(List<ConfigValue<?>> values) {
    public void load(UnmodifiableConfig file) {
        for (ConfigValue<?> value : values) value.load(file.get(value.path));
    }

    @SuppressWarnings("unchecked")
    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Drops the comment, which NeoForge writes above the value in the config file.
         */
        public Builder comment(String comment) { return this; }

        public Builder push(String path) { section.add(path); return this; }

        public Builder pop() { section.remove(section.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            value.path.addAll(section);
            value.path.add(name);
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) { return add(path, new ConfigValue<>(defaultValue)); }

        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }

        /**
         * Both overloads ignore min and max, unlike NeoForge, which replaces a loaded value
         * outside the range with the default.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(path, new IntValue(defaultValue)); }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(path, new DoubleValue(defaultValue)); }

        /**
         * Ignores the element check, unlike NeoForge, which does not accept a loaded list with an
         * element that fails it.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                       Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(path, new ConfigValue<>(defaultValue));
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    @SuppressWarnings("unchecked")
    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path = new ArrayList<>();
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) { this.defaultValue = value = defaultValue; }

        void load(Object raw) {
            if (raw instanceof Number n) raw = defaultValue instanceof Double ? (Object) n.doubleValue() : n.intValue();
            value = raw == null ? defaultValue : (T) raw;
        }

        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) { super(defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) { super(defaultValue); }
    }
}
