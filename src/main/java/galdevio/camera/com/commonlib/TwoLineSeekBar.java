/*
 * Maps a float value between minValue and maxValue onto a horizontal track inside the padding,
 * leaving room for the thumb. setValue snaps to the step and clamps to the range without telling
 * the listener. Touches set the value from the x position and report it: started and changed on
 * down, changed on each move, and stopped on up or cancel, with the value from before the touch.
 * setValueRange re-snaps the current value, so callers set the value after the range.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Seek bar over a value range: a grey track, a line from the default value to the value, and a thumb.
public class TwoLineSeekBar extends View {
    public interface OnSeekChangeListener {
        void onSeekStarted();

        void onSeekChanged(float value, float lastValue);

        void onSeekStopped(float value, float lastValue);
    }

    /**
     * Defaults give a 0 to 1 range in 0.01 steps until setValueRange is called.
     */
    public float minValue = 0, maxValue = 1, defaultValue = 0, stepValue = 0.01f, value = 0;
    /**
     * Value held when the current touch went down, reported as lastValue on release.
     */
    private float startValue;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The line width is 3 dp.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        // Sets the default directly: no snapping, no listener call.
        value = defaultValue;
        invalidate();
    }

    public void setValueRange(float min, float max, float def, float step) {
        minValue = min;
        maxValue = max;
        defaultValue = def;
        stepValue = step;
        setValue(value);
    }

    // sets the value without telling the listener
    public void setValue(float v) {
        // Snaps to the step grid from minValue: with min 1 and step 1, 3.6 becomes 1 + round(2.6)
        // = 4. A step of 0 or less skips snapping.
        if (stepValue > 0) v = minValue + Math.round((v - minValue) / stepValue) * stepValue;
        value = Math.max(minValue, Math.min(maxValue, v));
        invalidate();
    }

    private float radius() {
        // The thumb radius is a quarter of the height, so a 40 px tall bar has a 10 px thumb.
        return getHeight() / 4f;
    }

    private float left() {
        // The track starts one thumb radius inside the left padding, so the thumb stays fully
        // visible at minValue.
        return getPaddingLeft() + radius();
    }

    private float span() {
        // Kept at least 1 so the division in onTouchEvent never uses zero or a negative width.
        return Math.max(1, getWidth() - getPaddingRight() - radius() - left());
    }

    private float xOf(float v) {
        // An empty or inverted range places everything at the left end instead of dividing by
        // zero.
        return maxValue > minValue ? left() + span() * (v - minValue) / (maxValue - minValue) : left();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0xFF8A8A8A);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        paint.setColor(0xFFFFC93C);
        // The highlighted line runs from the default value to the current one, in either
        // direction.
        canvas.drawLine(xOf(defaultValue), y, xOf(value), y, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(xOf(value), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float last = value;
        // With width 300, height 40, padding 16, range 1 to 6 and step 1, left is 26 and span is
        // 248; x = 150 gives 3.5, which snaps to 4. Points outside the track clamp to the ends.
        setValue(minValue + (maxValue - minValue) * (event.getX() - left()) / span());
        // Even without a listener the touch still moves the value and is consumed.
        if (listener == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the pre-touch value for onSeekStopped; move events report only the
                // previous event's value.
                startValue = last;
                listener.onSeekStarted();
                listener.onSeekChanged(value, last);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onSeekChanged(value, last);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onSeekStopped(value, startValue);
                break;
        }
        return true;
    }
}
