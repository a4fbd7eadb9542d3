/*
 * Installs a context helper as soon as the base context is attached, then on creation registers a
 * loader callback with the CGE native library and starts the app initializer with a config holding
 * a default module. The callback serves bitmaps sized to the screen and text files read from the
 * app's assets. Both loaders swallow any failure and return null or an empty string instead.
 */
package com.renlevex.callafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

import unnamed.AppInitializer;
import unnamed.ConfigManager;
import unnamed.ContextInstaller;
import unnamed.DefaultModule;
import unnamed.ImageLoader;
import unnamed.ScreenUtil;

import galdevio.camera.com.commonlib.BaseApplication;
import galdevio.camera.com.commonlib.activity.BaseActivity;

public class PolarApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {

        @Override
        public Bitmap loadImage(String name, Object arg) {
            Bitmap bmp = null;

            try {
                // The one max size is used for both width and height, and it is taken from the
                // static activity instance; any throwable here leaves bmp null.
                int size = ScreenUtil.getMaxSize(BaseActivity.instance);
                bmp = ImageLoader.loadBitmap(BaseActivity.instance, name, size, size);
            } catch (Throwable e) {

            }

            return bmp;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            //You can choose to recycle or cache the bitmaps here.
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
        }

        @Override
        public String loadText(String name) {

            String result = "";
            try {
                InputStream input = getAssets().open(name);
                int length = input.available();
                byte[] buffer = new byte[length];
                input.read(buffer);
                input.close();

                // The bytes are decoded with the platform default charset; on any failure the
                // empty initial value is returned.
                result = new String(buffer);
            } catch (Throwable e) {

            }

            return result;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // This is registered before initialization so the native library can already fetch images
        // and text; the null argument is what comes back as arg in the callbacks.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);

        ConfigManager.Builder builder = ConfigManager.newBuilder(this);
        builder.addModule(new DefaultModule());

        // The module must be added before build(), since the built config is what the initializer
        // receives.
        AppInitializer.init(builder.build());

    }
}
