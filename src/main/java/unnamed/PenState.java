/*
 * Getters only, for the selected pen, colour and size; nothing here changes them.
 */
package unnamed;

// Stands in for the doodle library's state of a selected item.
public interface PenState {
    PenType getPen();

    ColorType getColor();

    float getSize();
}
