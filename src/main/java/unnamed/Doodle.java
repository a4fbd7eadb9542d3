/*
 * Declares the operations a drawing surface offers: brush size, pen, shape, colour, magnifier
 * scale and zoom limits.
 */
package unnamed;

// Stands in for the doodle library's drawing interface.
public interface Doodle {
    float getUnitSize();

    float getSize();

    void setSize(float size);

    PenType getPen();

    void setPen(PenType pen);

    void setShape(Shape shape);

    ColorType getColor();

    void setColor(ColorType color);

    void setZoomerScale(float scale);

    void setIsDrawableOutside(boolean outside);

    void setDoodleMinScale(float scale);

    void setDoodleMaxScale(float scale);
}
