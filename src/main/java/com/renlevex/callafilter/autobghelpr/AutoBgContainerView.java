/*
 * Composes an edited photo from a MaskBmpInfo: its source bitmap, a mask whose alpha weights each
 * pixel between the background and people filter states, and an optional ribbon. prepare shrinks
 * the source to fit the view into preview and builds alpha from the mask at that size. show mixes
 * the two filter results once and caches them in mixed, then runs finish, which draws the ribbon,
 * on every call. Filter changes clear mixed, while ribbon changes reuse it. getResultBitmap
 * repeats the same steps at the source's full size with fresh arrays. Nothing is displayed until
 * setMaskBmpInfo has supplied a source.
 */
package com.renlevex.callafilter.autobghelpr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CircleSurroundImageInfo;
import unnamed.FilterState;
import unnamed.ImageFilters;
import unnamed.MaskBmpInfo;

/**
 * Shows the photo with the background state applied outside the person mask and the people state
 * inside it, plus the ribbon around the person. The preview is rendered at the view's size; the
 * result at the photo's size.
 */
public class AutoBgContainerView extends ImageView {
    private MaskBmpInfo maskInfo;
    /**
     * Empty states are present from the start, so a mix can run before setCurrentInfo is called.
     */
    private FilterState bgState = new FilterState(), peopleState = new FilterState();
    private CircleSurroundImageInfo surroundInfo;
    private float surroundAlpha = 1;
    private boolean showOriginal;
    private Bitmap preview;
    /**
     * alpha holds one mask value (0–255) per preview pixel; mixed holds the filter blend at
     * preview size before the ribbon is added.
     */
    private int[] alpha, mixed;

    public AutoBgContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMaskBmpInfo(MaskBmpInfo info) {
        maskInfo = info;
        prepare();
    }

    // null keeps that side
    public void setCurrentInfo(FilterState bg, FilterState people) {
        if (bg != null) bgState = bg;
        if (people != null) peopleState = people;
        // Only the filter blend depends on the states, so only mixed is cleared.
        mixed = null;
        show();
    }

    public void setOriginalBmpEnable(boolean enable) {
        showOriginal = enable;
        show();
    }

    public void setCircleSurroundInfo(CircleSurroundImageInfo info) {
        surroundInfo = info;
        show();
    }

    public float getSurroundAlpha() {
        return surroundAlpha;
    }

    public void setSurroundInfoAlpha(float value) {
        surroundAlpha = value;
        show();
    }

    public Bitmap getResultBitmap() {
        Bitmap src = maskInfo == null ? null : maskInfo.sourceBitmap;
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        // Full-size mask values, kept apart from the preview-sized alpha.
        int[] a = maskAlpha(w, h);
        return finish(mix(pixels(src), a, w, h), a, w, h);
    }

    public void release() {
        setImageBitmap(null);
        maskInfo = null;
        preview = null;
        // With preview null, later show calls return at once.
        alpha = mixed = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The preview is scaled from the view size, so a resize rebuilds it and its mask values.
        if (maskInfo != null) prepare();
    }

    private void prepare() {
        Bitmap src = maskInfo == null ? null : maskInfo.sourceBitmap;
        preview = src;
        mixed = null;
        if (src == null) {
            setImageBitmap(null);
            return;
        }
        // Before layout the size is 0, so a 720×720 area is assumed.
        int vw = getWidth() > 0 ? getWidth() : 720, vh = getHeight() > 0 ? getHeight() : 720;
        // k is capped at 1, so the preview is never enlarged; a 3000×2000 photo in a 1080×1500
        // view gives min(0.36, 0.75) = 0.36, which is 1080×720.
        float k = Math.min(1f, Math.min((float) vw / src.getWidth(), (float) vh / src.getHeight()));
        if (k < 1) {
            // max(1, …) keeps a very thin source from scaling to a zero-pixel side.
            preview = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * k)),
                    Math.max(1, Math.round(src.getHeight() * k)), true);
        }
        alpha = maskAlpha(preview.getWidth(), preview.getHeight());
        show();
    }

    private void show() {
        if (preview == null) return;
        if (showOriginal) {
            setImageBitmap(preview);
            return;
        }
        int w = preview.getWidth(), h = preview.getHeight();
        if (mixed == null) mixed = mix(pixels(preview), alpha, w, h);
        setImageBitmap(finish(mixed, alpha, w, h));
    }

    private int[] maskAlpha(int w, int h) {
        int[] a = new int[w * h];
        // Callers reach this only when maskInfo is non-null.
        Bitmap mask = maskInfo.maskBitmap;
        if (mask != null) {
            if (mask.getWidth() != w || mask.getHeight() != h) mask = Bitmap.createScaledBitmap(mask, w, h, true);
            mask.getPixels(a, 0, w, 0, 0, w, h);
            // The unsigned shift keeps the alpha byte, so 0x80FFFFFF becomes 128. Without a mask
            // every value stays 0.
            for (int i = 0; i < a.length; i++) a[i] >>>= 24;
        }
        return a;
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private int[] mix(int[] src, int[] a, int w, int h) {
        // people is the caller's array, filtered in place and returned, so callers pass a fresh
        // array from pixels.
        int[] bg = src.clone(), people = src;
        ImageFilters.apply(bgState, bg, w, h);
        ImageFilters.apply(peopleState, people, w, h);
        for (int i = 0; i < src.length; i++) {
            // The mask value is turned into a weight from 0 to 1.
            people[i] = ImageFilters.mixColor(bg[i], people[i], a[i] / 255f);
        }
        return people;
    }

    // draws the ribbon around the person's box, behind the person on its upper half
    private Bitmap finish(int[] px, int[] a, int w, int h) {
        // The box starts inverted, so x1 stays −1 when no pixel passes the test.
        int x0 = w, y0 = h, x1 = -1, y1 = -1;
        // surroundInfo is part of the loop condition: with no ribbon there is no scan, x1 stays −1
        // and the ribbon step is skipped.
        for (int y = 0, i = 0; surroundInfo != null && y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                if (a[i] > 127) {
                    x0 = Math.min(x0, x);
                    x1 = Math.max(x1, x);
                    y0 = Math.min(y0, y);
                    y1 = Math.max(y1, y);
                }
            }
        }
        if (x1 >= 0) {
            Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            float cy = (y0 + y1) / 2f;
            // The ribbon is centred on the box, with a size of 0.65 of the box width.
            ImageFilters.surround(new Canvas(layer), surroundInfo, (x0 + x1) / 2f, cy, (x1 - x0) * 0.65f, surroundAlpha);
            int[] l = pixels(layer);
            // Works on a clone so the cached mixed array keeps the blend without the ribbon.
            px = px.clone();
            for (int y = 0, i = 0; y < h; y++) {
                for (int x = 0; x < w; x++, i++) {
                    int la = l[i] >>> 24;
                    // Above the box centre, the person's mask hides the ribbon: ribbon alpha 200
                    // over mask 255 becomes 0, and over mask 0 stays 200.
                    if (y < cy) la = la * (255 - a[i]) / 255;
                    if (la > 0) px[i] = ImageFilters.mixColor(px[i], l[i], la / 255f);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
