/*
 * Robolectric tests that follow a photo through the pickers and editors: the album callback
 * feeding ImageHandleActivity, the camera capture flow, collage and sticker saving to the share
 * screen, and the filter store list. pick answers the system picker an AlbumActivity opens with
 * in-memory PNGs registered on the shadow content resolver. open builds the screen the last intent
 * named. save presses the collage save button and decodes the file the share screen is given. Each
 * test can then check pixels in the picture the user ends up with.
 */
package com.renlevex.callafilter.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collagemag.activity.activity.CollageActivity;
import com.collagemag.activity.activity.store.StoreActivity;
import com.renlevex.callafilter.R;
import com.renlevex.callafilter.Screens;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ShareData;

@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    /**
     * Gives each registered content URI its own number within one test. A fresh test instance
     * starts it again at 0.
     */
    int uris;

    /**
     * Solid-colour PNG bytes, so any pixel of the decoded picture can be compared with the colour.
     */
    static byte[] png(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The picker the last screen opened gets these pictures back from the system picker; returns it. */
    AlbumActivity pick(Activity from, byte[]... pictures) {
        // The album is built from the intent the calling screen started last.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Intent data = new Intent();
        for (byte[] picture : pictures) {
            Uri uri = Uri.parse("content://test.images/" + uris++);
            // Each URI serves its picture's bytes when the app opens it through the content
            // resolver.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
            // The first picture creates the ClipData and later ones are appended. With no pictures
            // the result carries no ClipData at all.
            if (data.getClipData() == null) data.setClipData(ClipData.newRawUri("", uri));
            else data.getClipData().addItem(new ClipData.Item(uri));
        }
        // The album's request to the system must be a GET_CONTENT.
        Intent request = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(album).receiveResult(request, Activity.RESULT_OK, data);
        // The album closes once it has the result.
        assertTrue(album.isFinishing());
        return album;
    }

    <T extends Activity> T open(Activity from, Class<T> type) {
        // Fails the test if the next intent names another screen. The screen is then built from
        // that same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets work posted during startup finish before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * With two pictures, the editor gets the last one. With none, nothing opens.
     */
    @Test
    public void pickTwoEditsTheLastEmptyPickOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumActivity.start(host, ImageHandleAlbumCallback.INSTANCE);
        AlbumActivity album = pick(host, png(100, 100, Color.RED), png(640, 480, Color.BLUE));
        assertEquals(ImageHandleActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        // The last picture is 640×480 blue and arrives halved, at 320×240.
        assertEquals(320, ShareData.sourceBitmap.getWidth());
        assertEquals(240, ShareData.sourceBitmap.getHeight());
        assertEquals(Color.BLUE, ShareData.sourceBitmap.getPixel(10, 10));

        AlbumActivity.start(host, ImageHandleAlbumCallback.INSTANCE);
        // An empty pick starts no screen.
        assertNull(shadowOf(pick(host)).getNextStartedActivity());
    }

    @Test
    public void captureOpensEditorCancelGoesHome() throws Exception {
        Screens.forgetFileProviderRoots();
        ImageCameraActivityNew camera = Robolectric.buildActivity(ImageCameraActivityNew.class).setup().get();
        // The camera screen starts an IMAGE_CAPTURE request as soon as it opens.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Writing a PNG to the EXTRA_OUTPUT Uri stands in for the camera app saving its shot
        // there.
        try (OutputStream out = camera.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png(1000, 500, Color.GREEN));
        }
        // The result carries no data, so the picture can only come from the output Uri.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(ImageHandleActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // The 1000×500 capture reaches the editor 160 pixels tall.
        assertEquals(160, ShareData.sourceBitmap.getHeight());
        assertTrue(camera.isFinishing());

        camera = Robolectric.buildActivity(ImageCameraActivityNew.class).setup().get();
        // Cancelling opens nothing and still closes the camera screen.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertTrue(camera.isFinishing());
    }

    /** Saves the open collage/sticker screen; returns the picture the share screen shows. */
    Bitmap save(CollageActivity editor) {
        // Saving is expected to start PhotoShareActivity.
        editor.findViewById(R.id.collage_save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets a file path in EXTRA_PATH, and that file is decoded.
        return BitmapFactory.decodeFile(share.getStringExtra(PhotoShareActivity.EXTRA_PATH));
    }

    @Test
    public void collageAndStickerSaveWhatTheyShow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.collagebutton).performClick();
        // Two pictures: 200×200 red and 200×100 blue.
        CollageActivity collage = open(pick(home, png(200, 200, Color.RED), png(200, 100, Color.BLUE)), CollageActivity.class);
        Screens.save(collage, "collage");
        Bitmap grid = save(collage);
        // The left cell shows red at (80, 80) and the right cell blue at (240, 80).
        assertEquals(Color.RED, grid.getPixel(80, 80));
        assertEquals(Color.BLUE, grid.getPixel(240, 80));

        home.findViewById(R.id.mainstickerbutton).performClick();
        CollageActivity editor = open(pick(home, png(300, 300, Color.GREEN)), CollageActivity.class);
        // The sticker is the second child of the first child of the save button's parent.
        View sticker = ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.collage_save).getParent()).getChildAt(0)).getChildAt(1);
        // The events go to the sticker directly, so coordinates are in its own space. The drag
        // runs from (200, 200) to (120, 120).
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 120, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 120, 0));
        Screens.save(editor, "sticker");
        Bitmap photo = save(editor);
        // The photo is still green at its centre, and (75, 75) shows the sticker's colour after
        // the drag.
        assertEquals(Color.GREEN, photo.getPixel(150, 150));
        assertEquals(0xFFFFC107, photo.getPixel(75, 75));
    }

    @Test
    public void storeListsTheFilterPacks() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start is expected to launch the store for a result with code 1234.
        StoreActivity.start(host, 0, 1234);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        Screens.save(store, "store");
        // The list is the first child of the first child of the content view.
        ViewGroup list = (ViewGroup) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        // Nine rows are expected. Row 1 summarises the Filter pack's count and how many are
        // locked.
        assertEquals(9, list.getChildCount());
        assertEquals("Filter: 7 filters, 3 locked", ((TextView) list.getChildAt(1)).getText().toString());
        // Clicking row 0 closes the store.
        list.getChildAt(0).performClick();
        assertTrue(store.isFinishing());
    }
}
