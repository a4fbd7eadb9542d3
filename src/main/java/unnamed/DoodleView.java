/*
 * A view that shows the picture fitted to its size and lets touches paint or erase a separate mask
 * of the picture's size. The init listener gets the view once the first size is known. A
 * DefaultTouchDetector must then be set, or touches are ignored. Strokes come in view coordinates,
 * are mapped to picture pixels and drawn into the mask. getDoodleBitmap copies the mask out, and
 * release frees it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

// Stands in for the doodle library's view: shows the picture with the mask over it; the brush paints the mask, the eraser clears it.
public class DoodleView extends View implements Doodle {
    private final Bitmap src;
    private Bitmap mask;
    private Canvas maskCanvas;
    // The mask as it was before the current stroke, so that a stroke that turns into a zoom can be taken back.
    private Bitmap beforeStroke;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bmpPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint tintPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private OnInitializeListener listener;
    private DefaultTouchDetector detector;
    private PenType pen = Pen.BRUSH;
    private ColorType color = new DoodleColor(Color.RED);
    private float size = 1, lastX, lastY;
    private boolean editMode;
    // picture to view: view = center + trans + picture * centerScale * scale
    float centerScale = 1, centerX, centerY, scale = 1, transX, transY, minScale = 0.25f, maxScale = 4;

    public DoodleView(Context context, Bitmap src, boolean optimizeDrawing, OnInitializeListener listener) {
        super(context);
        this.src = src;
        this.listener = listener;
        // The mask starts fully transparent, so nothing is selected until a stroke paints it.
        mask = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mask);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // SRC_IN tints every non-clear mask pixel red at half alpha, whatever colour the brush
        // used.
        tintPaint.setColorFilter(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN));
        tintPaint.setAlpha(128);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fit-centre: a 1080x1920 view and a 2000x1000 picture give centerScale 0.54, centerX 0
        // and centerY 690.
        centerScale = Math.min(w / (float) src.getWidth(), h / (float) src.getHeight());
        centerX = (w - src.getWidth() * centerScale) / 2;
        centerY = (h - src.getHeight() * centerScale) / 2;
        if (listener != null) {
            OnInitializeListener l = listener;
            // The listener is cleared before the call, so onReady fires only once, even if the
            // size changes again later.
            listener = null;
            l.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Translating and then scaling is the inverse of toX/toY, so a touch maps to the picture
        // pixel drawn under it.
        canvas.translate(centerX + transX, centerY + transY);
        canvas.scale(centerScale * scale, centerScale * scale);
        canvas.drawBitmap(src, 0, 0, bmpPaint);
        if (mask != null) {
            canvas.drawBitmap(mask, 0, 0, tintPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector != null && detector.onTouchEvent(event);
    }

    float toX(float x) {
        // In the 1080x1920 example with no pan or zoom, x 540 maps to 1000, the picture's middle
        // column.
        return (x - centerX - transX) / (centerScale * scale);
    }

    float toY(float y) {
        return (y - centerY - transY) / (centerScale * scale);
    }

    // Draws from the last touch point to (x, y) given in view coordinates; a start leaves a dot.
    void stroke(float x, float y, boolean start) {
        float px = toX(x), py = toY(y);
        if (start) {
            // Starting 0.01 px to the left makes the first segment non-empty, so the round cap
            // leaves a dot for a tap.
            lastX = px - 0.01f;
            lastY = py;
            // The snapshot is taken only when the stroke can draw; otherwise undoStroke has
            // nothing to restore.
            beforeStroke = mask == null || editMode ? null : mask.copy(Bitmap.Config.ARGB_8888, false);
        }
        if (mask == null || editMode) {
            return;
        }
        // The eraser uses CLEAR to make pixels transparent; every other pen paints in the current
        // colour with the default mode.
        paint.setXfermode(pen == Pen.ERASER_New ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        paint.setColor(color.getColor());
        // The width is in picture pixels because the mask canvas is unscaled; on screen it appears
        // multiplied by centerScale * scale.
        paint.setStrokeWidth(size);
        maskCanvas.drawLine(lastX, lastY, px, py, paint);
        lastX = px;
        lastY = py;
        invalidate();
    }

    // Takes back the current stroke, leaving the mask as it was before it began.
    void undoStroke() {
        if (mask != null && beforeStroke != null) {
            setMaskOldBitmap(beforeStroke);
            beforeStroke = null;
            invalidate();
        }
    }

    public void setMaskOldBitmap(Bitmap old) {
        // The mask is cleared first so that clear pixels in old replace the current ones instead
        // of blending over them. old is stretched if its size differs.
        mask.eraseColor(0);
        maskCanvas.drawBitmap(old, null, new Rect(0, 0, mask.getWidth(), mask.getHeight()), bmpPaint);
    }

    // The mask as drawn: opaque where selected, clear elsewhere; a copy, so later strokes leave it alone.
    public Bitmap getDoodleBitmap() {
        return mask.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDefaultTouchDetector(DefaultTouchDetector detector) {
        this.detector = detector;
    }

    // Frees the mask; the picture belongs to the editor and is kept.
    public void release() {
        Bitmap m = mask;
        // The fields are nulled before recycling, so onDraw skips the mask and stroke returns
        // early instead of drawing into a recycled bitmap.
        mask = null;
        maskCanvas = null;
        detector = null;
        if (m != null) {
            m.recycle();
        }
    }

    @Override
    public float getUnitSize() {
        // Gives one screen dp in picture pixels at zoom 1; density 3 and centerScale 0.54 give
        // about 5.56.
        return getResources().getDisplayMetrics().density / centerScale;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public PenType getPen() {
        return pen;
    }

    @Override
    public void setPen(PenType pen) {
        this.pen = pen;
    }

    // Only free-hand strokes are drawn.
    @Override
    public void setShape(Shape shape) {
    }

    @Override
    public ColorType getColor() {
        return color;
    }

    @Override
    public void setColor(ColorType color) {
        this.color = color;
    }

    // No magnifier is shown.
    @Override
    public void setZoomerScale(float scale) {
    }

    // Strokes end at the picture's edges either way, as the mask is the picture's size.
    @Override
    public void setIsDrawableOutside(boolean outside) {
    }

    @Override
    public void setDoodleMinScale(float scale) {
        minScale = scale;
    }

    @Override
    public void setDoodleMaxScale(float scale) {
        maxScale = scale;
    }
}
