/*
 * Two constants of the marker interface PenType, usable wherever a PenType is expected.
 */
package unnamed;

// Stands in for the doodle library's pens: the brush paints the mask, the eraser clears it.
public enum Pen implements PenType {
    BRUSH, ERASER_New
}
