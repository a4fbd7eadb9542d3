package com.renlevex.callafilter.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
public class AutobgCircleFocusActionActivityTest {
    // 1 px checks, black and a colour ramp with full blue: a blur turns their blue to 128
    static Bitmap photo() {
        int[] p = new int[200 * 200];
        for (int i = 0; i < p.length; i++) p[i] = (i / 200 + i % 200) % 2 == 0 ? 0xFF000000 : 0xFF0000FF | i % 200 << 16 | i / 200 << 8;
        return Bitmap.createBitmap(p, 200, 200, Bitmap.Config.ARGB_8888);
    }

    // how far the pixel is from plain grey: 127 for an untouched check, near 0 when blurred
    static int contrast(Bitmap b, int x, int y) {
        return Math.abs((b.getPixel(x, y) & 0xff) - 128);
    }

    @Test
    public void centreStaysSharpOutsideIsBlurredTouchMovesItSaveShares() throws Exception {
        Bitmap src = photo();
        ImageHolder.INSTANCE.setSourceBitmap(src);
        AutobgCircleFocusActionActivity a = Robolectric.buildActivity(AutobgCircleFocusActionActivity.class).setup().visible().get();
        assertEquals(src.getPixel(100, 100), a.getResult().getPixel(100, 100));
        assertEquals(src.getPixel(90, 101), a.getResult().getPixel(90, 101));
        assertTrue(contrast(a.getResult(), 5, 5) < 20 && contrast(a.getResult(), 190, 150) < 20);

        ImageView image = a.findViewById(R.id.focusimageview);
        float[] at = {40, 40};
        image.getImageMatrix().mapPoints(at);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        Bitmap moved = a.getResult();
        assertEquals(src.getPixel(41, 40), moved.getPixel(41, 40));
        assertTrue(contrast(moved, 41, 40) > 120 && contrast(moved, 100, 100) < 20);
        Screens.save(a, "blur");

        a.findViewById(R.id.focussavebutton).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(moved.sameAs(BitmapFactory.decodeFile(next.getStringExtra(PhotoShareActivity.EXTRA_PATH))));
        a.findViewById(R.id.focusbackbutton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutASourceItFinishes() {
        ImageHolder.INSTANCE.setSourceBitmap(null);
        assertTrue(Robolectric.buildActivity(AutobgCircleFocusActionActivity.class).setup().get().isFinishing());
    }
}
