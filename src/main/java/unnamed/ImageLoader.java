/*
 * Two separate loaders. The chain with, load and into stores a URL on a new instance, fetches it
 * on a new thread and hands the bitmap to the view's UI thread. loadBitmap reads an asset
 * synchronously in two passes: first its size, then its pixels at a power-of-two reduction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * Loads images: a URL into an ImageView off the UI thread, or an asset decoded at a reduced size.
 */
public class ImageLoader {

    public String url;

    /**
     * Every call returns a new loader, so separate chains never share a url.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(final ImageView view) {
        // One thread per call, and url is read when the thread runs, so load must come before
        // into. A thrown error only logs and leaves the view untouched. A stream that decodes to
        // null is still posted and clears the view.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                view.post(() -> view.setImageBitmap(bitmap));
            } catch (Throwable t) {
                AdLogger.log("image load failed " + url);
            }
        }).start();
    }

    /** Decodes the asset, halving its size until it fits maxWidth x maxHeight; null if it cannot. */
    public static Bitmap loadBitmap(Context context, String name, int maxWidth, int maxHeight) {
        if (context == null) {
            // A null context falls back to the application-wide BaseApplication.baseContext.
            context = BaseApplication.baseContext;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getAssets().open(name)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Doubles until both sides fit. A 4000x3000 asset with limits 1024x1024 goes 1, 2, 4
            // and decodes at 1000x750.
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A new stream is opened because the bounds pass has used up the first one.
            try (InputStream in = context.getAssets().open(name)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Throwable t) {
            return null;
        }
    }
}
