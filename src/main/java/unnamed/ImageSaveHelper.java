/*
 * Saves synchronously on the calling thread into the app-specific external Pictures directory. It
 * always calls back exactly once, on that same thread, whether or not the write worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a picture into the app's pictures folder and reports the file back.
 */
public class ImageSaveHelper {
    public interface SaveCallback {
        void onSaveDone(boolean succeed, String path);
    }

    /** png true writes a lossless PNG, false a JPEG; a null name gets a time stamp. */
    public static void saveBitmap(Context context, Bitmap bitmap, boolean png, String name, SaveCallback callback) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                (name != null ? name : "IMG_" + System.currentTimeMillis()) + (png ? ".png" : ".jpg"));
        boolean succeed = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 applies only to JPEG, since PNG ignores it. succeed stays false if
            // compress returns false or the stream throws.
            succeed = bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // The path is reported even on failure, when the file may be missing or partial.
        callback.onSaveDone(succeed, file.getAbsolutePath());
    }
}
