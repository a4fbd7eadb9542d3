package unnamed;

import android.Manifest;
import android.app.Activity;

import com.collagemag.activity.activity.CollageActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.List;

import galdevio.camera.com.commonlib.activity.BaseActivity;

/**
 * Opens the collage and sticker editors from the current screen: storage permission first (as the
 * home buttons ask it), then the album picker, whose picks open the editor.
 */
public class EditorLauncher {
    public interface PermissionCallback {
        void onGranted();
    }

    public static void openCollage(StickerOptions options) {
        withStoragePermission(() -> AlbumActivity.a(BaseActivity.instance, new CollageActivity.Pick(false)));
    }

    public static void openSticker(StickerOptions options) {
        withStoragePermission(() -> AlbumActivity.a(BaseActivity.instance, new CollageActivity.Pick(true)));
    }

    /** A denial, a null report or a rationale request shows the permission dialog. */
    static void withStoragePermission(PermissionCallback callback) {
        Activity activity = BaseActivity.instance;
        Dexter.withActivity(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report != null && report.areAllPermissionsGranted()) {
                            callback.onGranted();
                        } else {
                            PermissionDialogHelper.showPermissionDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        PermissionDialogHelper.showPermissionDialog(activity);
                    }
                }).check();
    }
}
