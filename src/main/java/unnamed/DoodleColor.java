/*
 * Wraps one fixed colour int, which getColor returns unchanged.
 */
package unnamed;

// Stands in for the doodle library's plain colour.
public class DoodleColor implements ColorType {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
