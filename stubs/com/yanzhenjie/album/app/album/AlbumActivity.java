// Stands in for the album library's picker screen: picks images through the system picker.
package com.yanzhenjie.album.app.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.AlbumResultAction;

public class AlbumActivity extends Activity {
    private static AlbumResultAction<ArrayList<AlbumFile>, AlbumActivity> callback;

    /** Keeps the callback and opens the picker; it is called with the picks, never on cancel. */
    public static void start(Activity activity, AlbumResultAction<ArrayList<AlbumFile>, AlbumActivity> action) {
        callback = action;
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && callback != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            // Each pick is copied to a cache file, so that getPath() is a path a decoder can read.
            ArrayList<AlbumFile> files = new ArrayList<>();
            for (int i = 0; i < uris.size(); i++) {
                File file = new File(getCacheDir(), "album_" + i);
                try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    files.add(new AlbumFile(file.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback.onAction(files, this);
        }
        finish();
    }
}
