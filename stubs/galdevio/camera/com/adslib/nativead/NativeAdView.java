// Stands in for the native-ad SDK wrapper (a loaded native ad's view; never created here).
package galdevio.camera.com.adslib.nativead;

public class NativeAdView {
}
