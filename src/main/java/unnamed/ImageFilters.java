/*
 * apply runs its stages in a fixed order on the array in place: presets, one combined colour
 * matrix, levels, hue and saturation, shadows and highlights, blur, sharpen, 3D, light leak,
 * gradient, colour blend, mask, vignette, then dust. Each stage works on the output of the ones
 * before, so reordering them changes the look. Stages read items through val, par or items.get,
 * and none of these adds items to the state. Alpha passes through unchanged except in blur, which
 * averages it with the colours.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

/**
 * The pixel work of a FilterState over ARGB int[] pixels. Items at their defaults are skipped, so
 * a fresh state leaves the pixels as they are. Sources (made in FilterListProvider): a lookup
 * preset name or "blur"; light leak "rrggbb,cx,cy,radius"; dust "g|d,seed" (grain or specks);
 * gradient "rrggbb,rrggbb" (top to bottom); lomo mask "inner,outer,rrggbb"; 3D "dx,dy".
 */
public class ImageFilters {
    /**
     * Blend modes for blend; any value other than the first three uses the OVERLAY formula.
     */
    static final int NORMAL = 0, MULTIPLY = 1, SCREEN = 2, OVERLAY = 3;

    public static void apply(FilterState s, int[] px, int w, int h) {
        // The background preset runs before the lookup preset, each only when its source is set
        // and its value is non-zero.
        FilterItem it = s.items.get(FilterType.OTHERCONFIG);
        if (it != null && it.source != null && it.value != 0) preset(px, w, h, it.source, it.value);
        it = s.items.get(FilterType.FILTER_LOOKUP);
        if (it != null && it.source != null && it.value != 0) preset(px, w, h, it.source, it.value);

        // The matrix steps are multiplied into one with postConcat, each taking effect after those
        // before it, and run over the pixels once. Values are clamped only at the end, so exposure
        // doubling 200 to 400 can still be brought back into range by a later step.
        ColorMatrix m = new ColorMatrix();
        float e = (float) Math.pow(2, val(s, FilterType.EXPOSURE));
        m.postConcat(cm(e, e, e, 0, 0, 0));
        // Brightness 0.5 adds 64 to each channel.
        float b = val(s, FilterType.BRIGHTNESS) * 128;
        m.postConcat(cm(1, 1, 1, b, b, b));
        // Contrast pivots on 128: at 1.5, 200 becomes 1.5 × 200 − 64 = 236 while 128 stays 128.
        float c = val(s, FilterType.CONTRAST), co = 128 * (1 - c);
        m.postConcat(cm(c, c, c, co, co, co));
        float[] p = par(s, FilterType.COLORBALANCE);
        m.postConcat(cm(1, 1, 1, p[0] * 64, p[1] * 64, p[2] * 64));
        p = par(s, FilterType.WHITEBALNACE);
        // Temperature scales red up and blue down by a quarter of its value, so 1 gives 1.25 and
        // 0.75; tint scales green by 1 − 0.2 × tint.
        m.postConcat(cm(1 + p[0] * 0.25f, 1 - p[1] * 0.2f, 1 - p[0] * 0.25f, 0, 0, 0));
        p = par(s, FilterType.COLORM);
        m.postConcat(cm(p[0], p[1], p[2], 0, 0, 0));
        // Haze 0.5 gives scale 2 and offset −255, stretching 127.5..255 over 0..255; −0.5 gives
        // 2/3 and 85, lifting 0..255 to 85..255.
        float z = val(s, FilterType.HAZE), zk = 1 / (1 - z), zo = -255 * z * zk;
        m.postConcat(cm(zk, zk, zk, zo, zo, zo));
        // At all defaults every step is the identity, so matrix skips its loop.
        matrix(px, m.getArray());

        p = par(s, FilterType.COLORLEVEL);
        // With black 0.2 and white 0.8, 153 maps to (0.6 − 0.2) / 0.6 = 0.667, which gives 170;
        // gamma 2 turns 64 into 128. The 0.01 floor keeps the divisor positive when white is at or
        // below black.
        if (p[0] != 0 || p[1] != 1 || p[2] != 1) {
            int[] lut = new int[256];
            for (int i = 0; i < 256; i++) {
                lut[i] = cl(255 * (float) Math.pow(clamp01((i / 255f - p[0]) / Math.max(0.01f, p[1] - p[0])), 1 / p[2]));
            }
            for (int i = 0; i < px.length; i++) {
                int q = px[i];
                px[i] = q & 0xFF000000 | lut[q >> 16 & 255] << 16 | lut[q >> 8 & 255] << 8 | lut[q & 255];
            }
        }
        // Three separate passes, each skipped when all its deltas are zero; HSL's third slider
        // goes to lightness and HSV's to value.
        hsv(px, val(s, FilterType.HUE), 0, 0, 0);
        p = par(s, FilterType.HSL);
        hsv(px, p[0], p[1], 0, p[2]);
        p = par(s, FilterType.HSV);
        hsv(px, p[0], p[1], p[2], 0);
        p = par(s, FilterType.Shadowhighlight);
        // Shifts all three channels by the same amount, weighted toward dark pixels for shadows
        // and bright ones for highlights: shadows 0.5 adds 64 to black and nothing to white.
        if (p[0] != 0 || p[1] != 0) {
            for (int i = 0; i < px.length; i++) {
                int q = px[i];
                float l = lum(q) / 255f, d = (p[0] * (1 - l) * (1 - l) + p[1] * l * l) * 128;
                px[i] = q & 0xFF000000 | cl((q >> 16 & 255) + d) << 16 | cl((q >> 8 & 255) + d) << 8 | cl((q & 255) + d);
            }
        }

        // Radius scales with the longer side: value 0.5 on a 1000×800 image gives round(12.5) =
        // 13.
        blur(px, w, h, Math.round(val(s, FilterType.BLUR) * Math.max(w, h) / 40));
        sharpen(px, w, h, val(s, FilterType.SHARPEN));
        it = s.items.get(FilterType.ThreeD_Effect);
        if (it != null && it.source != null && it.value != 0) threeD(px, w, h, it.source, it.value);
        it = s.items.get(FilterType.LightLeak);
        if (it != null && it.source != null && it.value != 0) leak(px, w, h, it.source, it.value);
        it = s.items.get(FilterType.Gradient);
        if (it != null && it.source != null && it.value != 0) {
            String[] a = it.source.split(",");
            int c1 = Integer.parseInt(a[0], 16), c2 = Integer.parseInt(a[1], 16);
            for (int y = 0, i = 0; y < h; y++) {
                // Each row gets one colour, from the first at the top to the second at the bottom;
                // a one-row image uses the first.
                int g = mixColor(c1, c2, h > 1 ? y / (h - 1f) : 0);
                for (int x = 0; x < w; x++, i++) px[i] = blend(px[i], g, it.value, OVERLAY);
            }
        }
        it = s.items.get(FilterType.ColorBlend);
        if (it != null && it.enabled && it.value != 0) {
            // Multiplies by the chosen colour, so white leaves pixels as they are.
            for (int i = 0; i < px.length; i++) px[i] = blend(px[i], it.color, it.value, MULTIPLY);
        }
        it = s.items.get(FilterType.MASKILTER);
        if (it != null && it.source != null && it.value != 0) {
            String[] a = it.source.split(",");
            lomo(px, w, h, Float.parseFloat(a[0]), Float.parseFloat(a[1]), Integer.parseInt(a[2], 16), it.value);
        }
        // The vignette blends toward black from 0.35 of the way to the corners; lomo skips it at
        // value 0.
        lomo(px, w, h, 0.35f, 1, 0, val(s, FilterType.VIGNETTE));
        it = s.items.get(FilterType.Grain);
        // Dust runs last, so its specks sit on top of every other effect.
        if (it != null && it.source != null && it.value != 0) dust(px, w, h, it.source, it.value);
    }

    /**
     * Unlike FilterState.GetFilterItem, val and par never add to the state: a missing item reads
     * as def or as a fresh array of default params.
     */
    static float val(FilterState s, FilterType t) {
        FilterItem it = s.items.get(t);
        return it == null ? t.def : it.value;
    }

    static float[] par(FilterState s, FilterType t) {
        FilterItem it = s.items.get(t);
        return (it == null ? new FilterItem(t) : it).params;
    }

    /**
     * A 4×5 matrix that scales red, green and blue and adds offsets in the fifth column; the alpha
     * row stays the identity.
     */
    static ColorMatrix cm(float r, float g, float b, float ro, float go, float bo) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, ro, 0, g, 0, 0, go, 0, 0, b, 0, bo, 0, 0, 0, 1, 0});
    }

    // a lookup preset (or "blur"), mixed with the original by v
    static void preset(int[] px, int w, int h, String name, float v) {
        // Blur radius is v × longer side / 25, 40 at full strength on a 1000-wide image.
        if (name.equals("blur")) {
            blur(px, w, h, Math.round(v * Math.max(w, h) / 25));
            return;
        }
        // An unknown name leaves the identity, which matrix then skips.
        ColorMatrix m = new ColorMatrix();
        switch (name) {
            case "warm": m = cm(1.12f, 1.02f, 0.82f, 10, 4, 0); break;
            case "cool": m = cm(0.85f, 1, 1.15f, 0, 4, 14); break;
            case "rose": m = cm(1.1f, 0.9f, 1, 20, 0, 10); break;
            case "dark": m = cm(0.4f, 0.4f, 0.45f, 0, 0, 0); break;
            case "vivid": m.setSaturation(1.7f); break;
            case "mono": m.setSaturation(0); break;
            case "sepia": m.setSaturation(0); m.postConcat(cm(1.08f, 0.9f, 0.68f, 18, 8, 0)); break;
            case "fade": m.setSaturation(0.7f); m.postConcat(cm(0.8f, 0.8f, 0.8f, 40, 40, 40)); break;
            case "noir": m.setSaturation(0); m.postConcat(cm(1.5f, 1.5f, 1.5f, -64, -64, -64)); break;
        }
        float[] a = m.getArray();
        // Mixes each entry with the identity, whose diagonal is indices 0, 6, 12 and 18: dark at
        // 0.5 scales red by 0.5 + 0.4 × 0.5 = 0.7.
        for (int i = 0; i < 20; i++) a[i] = (i % 6 == 0 ? 1 : 0) * (1 - v) + a[i] * v;
        matrix(px, a);
    }

    static void matrix(int[] px, float[] m) {
        boolean id = true;
        // Exact comparison with the identity lets defaults cost one check instead of a pass over
        // every pixel; the alpha row and column are never applied.
        for (int i = 0; i < 20; i++) id &= m[i] == (i % 6 == 0 ? 1 : 0);
        if (id) return;
        for (int i = 0; i < px.length; i++) {
            int q = px[i], r = q >> 16 & 255, g = q >> 8 & 255, b = q & 255;
            px[i] = q & 0xFF000000 | cl(m[0] * r + m[1] * g + m[2] * b + m[4]) << 16
                    | cl(m[5] * r + m[6] * g + m[7] * b + m[9]) << 8 | cl(m[10] * r + m[11] * g + m[12] * b + m[14]);
        }
    }

    // hue turn (degrees), saturation and value scale (1 + ds, 1 + dv), lightness toward white/black
    static void hsv(int[] px, float dh, float ds, float dv, float dl) {
        if (dh == 0 && ds == 0 && dv == 0 && dl == 0) return;
        for (int i = 0; i < px.length; i++) {
            int q = px[i];
            float r = q >> 16 & 255, g = q >> 8 & 255, b = q & 255;
            float max = Math.max(r, Math.max(g, b)), d = max - Math.min(r, Math.min(g, b));
            float h = d == 0 ? 0 : max == r ? (g - b) / d : max == g ? 2 + (b - r) / d : 4 + (r - g) / d;
            // The double modulo keeps the turned hue in 0..360 even when negative: red turned −30
            // becomes 330, sector 5, red with some blue.
            h = ((h * 60 + dh) % 360 + 360) % 360 / 60;
            // Saturation is clamped to 0..1 and value capped at 255; ds −1 gives grey.
            float s = clamp01((max == 0 ? 0 : d / max) * (1 + ds)), v = Math.min(255, max * (1 + dv));
            float c = v * s, x = c * (1 - Math.abs(h % 2 - 1)), m = v - c;
            int k = (int) h;
            float[] rgb = k == 0 ? new float[]{c, x, 0} : k == 1 ? new float[]{x, c, 0} : k == 2 ? new float[]{0, c, x}
                    : k == 3 ? new float[]{0, x, c} : k == 4 ? new float[]{x, 0, c} : new float[]{c, 0, x};
            int out = q & 0xFF000000;
            for (int j = 0; j < 3; j++) {
                float t = rgb[j] + m;
                // Lightness above 0 moves toward 255 and below 0 toward 0: 0.5 turns 100 into 178,
                // and −0.5 turns it into 50.
                out |= cl(dl > 0 ? t + (255 - t) * dl : t * (1 + dl)) << (16 - 8 * j);
            }
            px[i] = out;
        }
    }

    /** Box blur of radius r, two passes each way. */
    public static void blur(int[] px, int w, int h, int r) {
        // A radius of 0 or less leaves the pixels as they are.
        if (r < 1) return;
        int[] tmp = new int[px.length];
        for (int k = 0; k < 2; k++) {
            // Rows go from px into tmp, then columns from tmp back into px, so the result always
            // ends in px.
            pass(px, tmp, w, h, r, 1, w);
            pass(tmp, px, h, w, r, w, 1);
        }
    }

    // averages each line of n pixels (step apart; lines stride apart) over a window of 2r+1
    private static void pass(int[] in, int[] out, int n, int lines, int r, int step, int stride) {
        for (int l = 0; l < lines; l++) {
            int o = l * stride;
            // All four bytes, alpha included, are averaged separately; >>> keeps the top byte from
            // coming out negative.
            for (int sh = 0; sh < 32; sh += 8) {
                int sum = 0;
                // The first window is summed with indices clamped to the line, so edge pixels
                // repeat: r 1 over 10, 20, 30 sums 10 + 10 + 20 = 40 and writes 13.
                for (int k = -r; k <= r; k++) sum += in[o + Math.min(n - 1, Math.max(0, k)) * step] >>> sh & 255;
                for (int i = 0; i < n; i++) {
                    int j = o + i * step;
                    // The first byte resets the slot, since out still holds an earlier pass; later
                    // bytes are ORed in.
                    out[j] = (sh == 0 ? 0 : out[j]) | (sum / (2 * r + 1)) << sh;
                    // Slides the window by adding the pixel that enters and removing the one that
                    // leaves, so a line costs its length rather than length times window; in the
                    // example the next sum is 60, giving 20.
                    sum += (in[o + Math.min(n - 1, i + r + 1) * step] >>> sh & 255) - (in[o + Math.max(0, i - r) * step] >>> sh & 255);
                }
            }
        }
    }

    static void sharpen(int[] px, int w, int h, float v) {
        if (v == 0) return;
        // Reads from a copy so already sharpened pixels don't feed their neighbours.
        int[] in = px.clone();
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                // At the border a missing neighbour is replaced by the pixel itself.
                int[] nb = {in[i - (x > 0 ? 1 : 0)], in[i + (x < w - 1 ? 1 : 0)], in[i - (y > 0 ? w : 0)], in[i + (y < h - 1 ? w : 0)]};
                int out = in[i] & 0xFF000000;
                for (int sh = 0; sh <= 16; sh += 8) {
                    int c = in[i] >> sh & 255, sum = 0;
                    for (int q : nb) sum += q >> sh & 255;
                    // Adds 1.5 × v times the difference from the four neighbours: v 1, centre 100
                    // and neighbours 80 give 100 + 1.5 × 80 = 220, while flat areas stay.
                    out |= cl(c + 1.5f * v * (4 * c - sum)) << sh;
                }
                px[i] = out;
            }
        }
    }

    // red taken from one side and blue from the other
    static void threeD(int[] px, int w, int h, String src, float v) {
        String[] a = src.split(",");
        // Both offsets scale with the width: Shift's 0.01 at value 0.5 on a 1000-wide image gives
        // 10 pixels.
        int dx = Math.round(Float.parseFloat(a[0]) * w * v * 2), dy = Math.round(Float.parseFloat(a[1]) * w * v * 2);
        int[] in = px.clone();
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                int r = in[Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx))];
                int b = in[Math.min(h - 1, Math.max(0, y - dy)) * w + Math.min(w - 1, Math.max(0, x - dx))];
                // Green and alpha stay; red comes from the offset pixel and blue from the opposite
                // one, both clamped to the image.
                px[i] = in[i] & 0xFF00FF00 | r & 0xFF0000 | b & 255;
            }
        }
    }

    static void leak(int[] px, int w, int h, String src, float v) {
        String[] a = src.split(",");
        int col = Integer.parseInt(a[0], 16);
        float cx = Float.parseFloat(a[1]) * w, cy = Float.parseFloat(a[2]) * h, r = Float.parseFloat(a[3]) * Math.max(w, h);
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                // Strength falls from v at the centre to nothing at the radius, squared, so
                // halfway out it is a quarter of v.
                float f = 1 - (float) Math.hypot(x - cx, y - cy) / r;
                if (f > 0) px[i] = blend(px[i], col, v * f * f, SCREEN);
            }
        }
    }

    // toward col from the inner to the outer radius (1 = the corners)
    static void lomo(int[] px, int w, int h, float inner, float outer, int col, float v) {
        if (v == 0) return;
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                // Distance from the centre in fractions of width and height, divided by half the
                // diagonal so that a corner is 1.
                float d = (float) Math.hypot((x + 0.5f) / w - 0.5f, (y + 0.5f) / h - 0.5f) / 0.7071f;
                float f = clamp01((d - inner) / (outer - inner));
                // Smoothstep of f: at d 0.65 with inner 0.3 and outer 1, f is 0.5 and the pixel
                // moves halfway to col, times v.
                px[i] = blend(px[i], col, v * f * f * (3 - 2 * f), NORMAL);
            }
        }
    }

    static void dust(int[] px, int w, int h, String src, float v) {
        String[] a = src.split(",");
        // Seeded from the source, so every render at one size draws the same noise; the draws
        // depend on the pixel count, so a thumbnail's pattern differs from the full image's.
        Random rnd = new Random(Long.parseLong(a[1]));
        if (a[0].equals("g")) {
            for (int i = 0; i < px.length; i++) {
                // Grain shifts all three channels by one number in −60..60, times v.
                float n = (rnd.nextInt(121) - 60) * v;
                int q = px[i];
                px[i] = q & 0xFF000000 | cl((q >> 16 & 255) + n) << 16 | cl((q >> 8 & 255) + n) << 8 | cl((q & 255) + n);
            }
            return;
        }
        int rmax = Math.max(1, Math.max(w, h) / 200);
        // One speck per 300 pixels, with radius 0 to max(1, longer side / 200): 1000×800 gives
        // 2666 specks of up to 5 pixels. Every third uses the first colour and the rest the
        // second.
        for (int k = w * h / 300; k > 0; k--) {
            int cx = rnd.nextInt(w), cy = rnd.nextInt(h), r = rnd.nextInt(rmax + 1), col = k % 3 == 0 ? 0x202020 : 0xF0F0E8;
            for (int y = Math.max(0, cy - r); y <= Math.min(h - 1, cy + r); y++) {
                for (int x = Math.max(0, cx - r); x <= Math.min(w - 1, cx + r); x++) {
                    if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) px[y * w + x] = blend(px[y * w + x], col, v, NORMAL);
                }
            }
        }
    }

    /** c mixed by k toward c blended with col in the given mode. */
    public static int blend(int c, int col, float k, int mode) {
        // Alpha comes from c and col's alpha is never read, so six-digit hex colours work.
        int out = c & 0xFF000000;
        for (int sh = 0; sh <= 16; sh += 8) {
            int a = c >> sh & 255, b = col >> sh & 255;
            // Per channel, NORMAL takes col, MULTIPLY gives a × b / 255, SCREEN its inverse, and
            // OVERLAY multiplies or screens depending on whether a is below 128. Multiplying 200
            // by 128 gives 100, and k 0.5 makes it 150.
            int r = mode == NORMAL ? b : mode == MULTIPLY ? a * b / 255 : mode == SCREEN ? 255 - (255 - a) * (255 - b) / 255
                    : a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
            out |= cl(a + (r - a) * k) << sh;
        }
        return out;
    }

    public static int mixColor(int c1, int c2, float t) {
        // t 0 gives c1's colour and 1 gives c2's, always keeping c1's alpha.
        return blend(c1, c2, t, NORMAL);
    }

    static int lum(int q) {
        // Integer luma in 0..255 with the 0.299, 0.587 and 0.114 weights.
        return ((q >> 16 & 255) * 299 + (q >> 8 & 255) * 587 + (q & 255) * 114) / 1000;
    }

    static float clamp01(float v) {
        return v < 0 ? 0 : v > 1 ? 1 : v;
    }

    static int cl(float v) {
        // Rounds a channel and clamps it to 0..255.
        return v <= 0 ? 0 : v >= 255 ? 255 : Math.round(v);
    }

    /** The ribbon: an oval of half width r around (cx, cy). */
    public static void surround(Canvas canvas, CircleSurroundImageInfo info, float cx, float cy, float r, float alpha) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(info.color);
        p.setAlpha(Math.round(255 * clamp01(alpha)));
        // The stroke is at least 2 pixels or 5% of r, so 2 on the 38.4 thumbnail ring.
        float sw = Math.max(2, r * 0.05f);
        p.setStrokeWidth(sw);
        // Style 2 fills 24 dots along the oval, style 3 dashes the stroke three widths on and two
        // off, style 1 adds a second oval, and any other style draws one oval.
        p.setStyle(info.style == 2 ? Paint.Style.FILL : Paint.Style.STROKE);
        if (info.style == 3) p.setPathEffect(new DashPathEffect(new float[]{sw * 3, sw * 2}, 0));
        if (info.style == 2) {
            for (int i = 0; i < 24; i++) {
                double t = i * Math.PI / 12;
                // Dot radii cycle through 1, 2 and 3 stroke widths.
                canvas.drawCircle(cx + r * (float) Math.cos(t), cy + r * 0.3f * (float) Math.sin(t), sw * (1 + i % 3), p);
            }
            return;
        }
        // The oval's vertical half is 0.3 of its half width.
        canvas.drawOval(new RectF(cx - r, cy - r * 0.3f, cx + r, cy + r * 0.3f), p);
        // The second oval is narrower, 0.85 r, and its centre sits 0.1 r lower.
        if (info.style == 1) canvas.drawOval(new RectF(cx - r * 0.85f, cy - r * 0.2f, cx + r * 0.85f, cy + r * 0.4f), p);
    }
}
