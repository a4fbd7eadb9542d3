// Stands in for the doodle library's DoodleParams: the drawing settings the mask re-draw screen sets and reads.
package cn.hzw.doodle;

public class DoodleParams {
    public boolean d;           // strokes may leave the picture
    public float f = 2.5f;      // magnifier scale
    public boolean g;           // full screen
    public float h = -1;        // pen size in pixels
    public float i = -1;        // pen size in unit sizes
    public float j = 0.25f;     // least zoom
    public float k = 4;         // greatest zoom
    public int l = 0xFFFF0000;  // pen colour
    public boolean m = true;    // items may be scaled
    public boolean n = true;    // optimised drawing
}
