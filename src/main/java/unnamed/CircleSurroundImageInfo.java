/*
 * A ribbon item typed RIBBON with no filter source. Style and color are stored as given, with no
 * range check.
 */
package unnamed;

/** A ribbon drawn around the person: style 0 ring, 1 double ring, 2 bubbles, 3 dashes. */
public class CircleSurroundImageInfo extends BaseFilterInfo {
    public int style, color;

    public CircleSurroundImageInfo(String name, int style, int color) {
        super(name, FilterType.RIBBON, null);
        this.style = style;
        this.color = color;
    }
}
