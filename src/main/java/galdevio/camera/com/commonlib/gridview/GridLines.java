/*
 * Custom view that draws a rule-of-thirds grid, two vertical and two horizontal lines, inside a
 * rectangle supplied through setDrawBounds; until bounds arrive, onDraw draws nothing.
 */
package galdevio.camera.com.commonlib.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BoundsTarget;
import unnamed.DisplayUtils;

public class GridLines extends View implements BoundsTarget {
    public Paint gridPaint = new Paint();
    public RectF drawBounds;

    public GridLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 1 dp converted to pixels, so the lines keep the same physical thickness
        // across screen densities.
        gridPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(),1));
        gridPaint.setColor(0x99ffffff);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = this.drawBounds;
        if (bounds != null) {
            // Each cell is a third of the bounds: for a 300 by 600 rect at left 0, top 0, the
            // vertical lines fall at x 100 and 200 and the horizontal ones at y 200 and 400.
            float cellWidth = bounds.width() / 3;
            float cellHeight = this.drawBounds.height() / 3;
            int line = 1;

            // two vertical and two horizontal lines split the bounds into thirds
            for(int cellsPerSide = 3; line < cellsPerSide; ++line) {
                canvas.drawLine(this.drawBounds.left + line * cellWidth, this.drawBounds.top, this.drawBounds.left + line * cellWidth, this.drawBounds.bottom, this.gridPaint);
                canvas.drawLine(this.drawBounds.left, this.drawBounds.top + line * cellHeight, this.drawBounds.right, this.drawBounds.top + line * cellHeight, this.gridPaint);
            }
        }

    }

    public void setDrawBounds(RectF bounds) {
        // Copies the rect so later changes to the caller's object do not move the grid, then
        // invalidates to redraw with the new bounds.
        this.drawBounds = new RectF(bounds);
        this.invalidate();
    }
}
