/*
 * Both entry points cast the current BaseActivity instance to MainActivity, so they work only
 * while home is that instance; otherwise the cast throws ClassCastException. Each passes home a
 * callback that starts the album picker, and the two differ only in the flag given to
 * CollageActivity.Pick.
 */
package unnamed;

import com.collagemag.activity.activity.CollageActivity;
import com.renlevex.callafilter.activity.MainActivity;
import com.yanzhenjie.album.app.album.AlbumActivity;

import galdevio.camera.com.commonlib.activity.BaseActivity;

/**
 * Opens the collage and sticker editors from home: storage permission first, through home's own
 * check, then the album picker, whose picks open the editor.
 */
public class EditorLauncher {
    public interface PermissionCallback {
        void onGranted();
    }

    public static void openCollage(StickerOptions options) {
        ((MainActivity) BaseActivity.instance).checkStoragePermission(
                () -> AlbumActivity.start(BaseActivity.instance, new CollageActivity.Pick(false)));
    }

    public static void openSticker(StickerOptions options) {
        ((MainActivity) BaseActivity.instance).checkStoragePermission(
                () -> AlbumActivity.start(BaseActivity.instance, new CollageActivity.Pick(true)));
    }
}
