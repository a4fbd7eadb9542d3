/*
 * Implementers return a colour as a packed int from getColor.
 */
package unnamed;

// Stands in for the doodle library's colour type.
public interface ColorType {
    int getColor();
}
