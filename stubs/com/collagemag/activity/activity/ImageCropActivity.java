// Stands in for the collage library's crop screen: crops ShareData.sourceBitmap with a frame the user moves and sizes.
package com.collagemag.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renlevex.callafilter.R;

import galdevio.camera.com.commonlib.gridview.GridLines;

import unnamed.ShareData;

public class ImageCropActivity extends Activity {
    public CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ShareData.sourceBitmap == null) {
            finish();
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff222222);
        FrameLayout.LayoutParams area = new FrameLayout.LayoutParams(-1, -1);
        area.bottomMargin = (int) (56 * dp);
        GridLines grid = new GridLines(this, null);
        cropView = new CropView(this, ShareData.sourceBitmap, grid, dp);
        root.addView(cropView, area);
        root.addView(grid, area);
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar, new FrameLayout.LayoutParams(-1, (int) (56 * dp), Gravity.BOTTOM));
        addButton(bar, R.string.cancel_new, RESULT_CANCELED);
        addButton(bar, R.string.ok_new, RESULT_OK);
        setContentView(root);
    }

    private void addButton(LinearLayout bar, int text, final int result) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result == RESULT_OK) {
                    ShareData.sourceBitmap = cropView.crop();
                }
                setResult(result);
                finish();
            }
        });
        bar.addView(button, new LinearLayout.LayoutParams(0, -1, 1));
    }

    /** Draws the picture fitted in the view with the crop frame; drag inside moves it, drag at an edge or corner sizes it. */
    public static class CropView extends View {
        public Bitmap bitmap;
        public GridLines grid;
        public RectF image = new RectF();
        public RectF frame = new RectF();
        public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        public float slop;
        public float lastX, lastY;
        public boolean left, top, right, bottom, move;

        public CropView(Context context, Bitmap bitmap, GridLines grid, float dp) {
            super(context);
            this.bitmap = bitmap;
            this.grid = grid;
            slop = 24 * dp;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
            image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            frame.set(image);
            frame.inset(iw / 10, ih / 10);
            grid.setDrawBounds(frame);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, paint);
            canvas.save();
            canvas.clipRect(frame, Region.Op.DIFFERENCE);
            canvas.drawColor(0x99000000);
            canvas.restore();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(slop / 8);
            paint.setColor(0xffffffff);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                left = Math.abs(x - frame.left) < slop;
                right = !left && Math.abs(x - frame.right) < slop;
                top = Math.abs(y - frame.top) < slop;
                bottom = !top && Math.abs(y - frame.bottom) < slop;
                move = !(left || right || top || bottom) && frame.contains(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = x - lastX, dy = y - lastY, min = slop * 2;
                if (move) {
                    frame.offset(clamp(dx, image.left - frame.left, image.right - frame.right),
                            clamp(dy, image.top - frame.top, image.bottom - frame.bottom));
                }
                if (left) {
                    frame.left = clamp(frame.left + dx, image.left, frame.right - min);
                }
                if (right) {
                    frame.right = clamp(frame.right + dx, frame.left + min, image.right);
                }
                if (top) {
                    frame.top = clamp(frame.top + dy, image.top, frame.bottom - min);
                }
                if (bottom) {
                    frame.bottom = clamp(frame.bottom + dy, frame.top + min, image.bottom);
                }
                grid.setDrawBounds(frame);
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }

        private static float clamp(float v, float min, float max) {
            return Math.max(min, Math.min(max, v));
        }

        /** The part of the bitmap under the frame. */
        public Bitmap crop() {
            float scale = bitmap.getWidth() / image.width();
            int x = Math.round((frame.left - image.left) * scale), y = Math.round((frame.top - image.top) * scale);
            int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
            int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
            return Bitmap.createBitmap(bitmap, x, y, w, h);
        }
    }
}
