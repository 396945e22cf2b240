// Stand-in for Minecraft 1.21.1's Attribute (a RangedAttribute): values are clamped to [min, max].
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double min, double max) {
    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}
