// Stands in for the collage module's collage and sticker editors: a plain grid, or one draggable sticker.
package com.collagemag.activity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.activity.PhotoShareActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.ArrayList;

import unnamed.AlbumResultAction;
import unnamed.BitmapLoader;
import unnamed.ScreenUtils;

public class CollageActivity extends Activity {
    /** The picture being edited: the composed grid, or the sticker editor's photo. */
    public static Bitmap picture;
    private ImageView photo;
    private ImageView sticker;
    private float dragX, dragY;

    /** Album callback: the collage needs two or more photos, the sticker editor takes the last one. */
    public static class Pick implements AlbumResultAction<ArrayList<AlbumFile>, AlbumActivity> {
        private final boolean sticker;

        public Pick(boolean sticker) {
            this.sticker = sticker;
        }

        @Override
        public void onAction(ArrayList<AlbumFile> result, AlbumActivity source) {
            int side = ScreenUtils.getScreenShortSide(source);
            if (!sticker && result.size() < 2) {
                Toast.makeText(source, R.string.collage_pick_two, Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.isEmpty()) {
                return;
            }
            picture = sticker ? BitmapLoader.decodeFile(result.get(result.size() - 1).getPath(), side, side) : grid(result, side);
            if (picture != null) {
                source.startActivity(new Intent(source, CollageActivity.class).putExtra("sticker", sticker));
            }
        }
    }

    /** Lays the photos out in a square-ish grid of equal cells, each photo fitted and centred in its cell. */
    static Bitmap grid(ArrayList<AlbumFile> files, int width) {
        int cols = (int) Math.ceil(Math.sqrt(files.size()));
        int rows = (files.size() + cols - 1) / cols;
        int cell = width / cols;
        Bitmap out = Bitmap.createBitmap(cols * cell, rows * cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < files.size(); i++) {
            Bitmap b = BitmapLoader.decodeFile(files.get(i).getPath(), cell, cell);
            if (b != null) {
                canvas.drawBitmap(b, i % cols * cell + (cell - b.getWidth()) / 2f, i / cols * cell + (cell - b.getHeight()) / 2f, null);
            }
        }
        return out;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (picture == null) {
            finish();
            return;
        }
        FrameLayout stage = new FrameLayout(this);
        stage.setBackgroundColor(Color.DKGRAY);
        photo = new ImageView(this);
        photo.setImageBitmap(picture);
        stage.addView(photo, new FrameLayout.LayoutParams(-1, -1));
        if (getIntent().getBooleanExtra("sticker", false)) {
            sticker = new ImageView(this);
            sticker.setImageResource(R.drawable.sticker_1);
            stage.addView(sticker, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            // Drag: the sticker follows the finger by the offset taken at touch-down.
            sticker.setOnTouchListener((v, e) -> {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragX = v.getX() - e.getRawX();
                    dragY = v.getY() - e.getRawY();
                } else {
                    v.setX(e.getRawX() + dragX);
                    v.setY(e.getRawY() + dragY);
                }
                return true;
            });
        }
        Button save = new Button(this);
        save.setId(R.id.collage_save);
        save.setText(R.string.collage_save);
        save.setOnClickListener(v -> save());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(stage, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(save, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    /** Writes the picture (with the sticker where it lies over the photo) and opens the share screen. */
    void save() {
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        if (sticker != null) {
            Matrix toBitmap = new Matrix();
            photo.getImageMatrix().invert(toBitmap);
            RectF r = new RectF(sticker.getX(), sticker.getY(), sticker.getX() + sticker.getWidth(), sticker.getY() + sticker.getHeight());
            toBitmap.mapRect(r);
            Drawable art = getDrawable(R.drawable.sticker_1);
            Rect bounds = new Rect();
            r.round(bounds);
            art.setBounds(bounds);
            art.draw(new Canvas(out));
        }
        PhotoShareActivity.saveAndStart(this, out);
    }
}
