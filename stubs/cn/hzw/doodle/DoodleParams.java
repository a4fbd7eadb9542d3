// Stands in for the doodle library's DoodleParams: the drawing settings the mask re-draw screen sets and reads.
package cn.hzw.doodle;

public class DoodleParams {
    public boolean isDrawableOutside;   // strokes may leave the picture
    public float zoomerScale = 2.5f;    // magnifier scale
    public boolean isFullScreen;
    public float paintPixelSize = -1;
    public float paintUnitSize = -1;    // pen size in unit sizes
    public float minScale = 0.25f;
    public float maxScale = 4;
    public int paintColor = 0xFFFF0000;
    public boolean canScaleItems = true;
    public boolean optimizeDrawing = true;
}
