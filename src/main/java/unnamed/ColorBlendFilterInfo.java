/*
 * Splits a packed ARGB int into 0 to 255 channels; for example, 0xFF3366CC gives red 51, green 102
 * and blue 204. Alpha is not returned.
 */
package unnamed;

/** A colour multiplied into the region; blendReversed turns the blend off. */
public class ColorBlendFilterInfo extends BaseFilterInfo {
    public boolean blendReversed;
    private final int color;

    public ColorBlendFilterInfo(String name, int color, boolean blendReversed) {
        super(name, FilterType.ColorBlend, null);
        this.color = color;
        this.blendReversed = blendReversed;
    }

    public int getRed() {
        return (color >> 16) & 255;
    }

    public int getGreen() {
        return (color >> 8) & 255;
    }

    public int getBlue() {
        return color & 255;
    }
}
