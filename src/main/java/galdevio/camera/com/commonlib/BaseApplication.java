/*
 * Application base class that, when the process starts, records itself and its base context in
 * static fields. It then builds a license client whose key provider picks a public key from the
 * running package name, and starts the analytics SDK with an app key chosen from that name. Both
 * lookups compare the package name, ignoring case, against a chain of known package constants, so
 * one code base serves many app variants. The static fields stay null until onCreate runs, so
 * anything reading getInstance or baseContext must run after the application is created.
 */
package galdevio.camera.com.commonlib;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.CheckoutClient;
import unnamed.PackageNameConstants;

/**
 * Declared abstract, so the application class named in the manifest must be a concrete subclass;
 * the platform cannot instantiate this one.
 */
public abstract class BaseApplication extends Application {
    /**
     * Set to this in onCreate and never cleared, giving static access to the running application;
     * null before onCreate.
     */
    public static BaseApplication instance;
    /**
     * Captured in onCreate and read later by the key provider, so it must hold a context before
     * any key lookup runs.
     */
    public static Context baseContext;

    /**
     * Returns the client built in onCreate; null if called before onCreate.
     */
    public CheckoutClient getLicenseManager() {
        return licenseManager;
    }

    /**
     * Public as well as exposed by the getter, so both give the same object; it is replaced only
     * when onCreate runs again.
     */
    public CheckoutClient licenseManager;
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the license client is constructed because the key provider reads
        // baseContext. The client may ask for the key at any point after it gets the provider,
        // including inside its own constructor.
        baseContext = getBaseContext();
        instance = this;

        // The provider computes the key on demand from the package name each time it is asked;
        // nothing is cached.
        licenseManager = new CheckoutClient(this, new CheckoutClient.KeyProvider() {
            // Every known app variant shares one public key; anything else gets "N".
            @Override
            public String getPublicKey() {
                String publicKey = "N";

                // The checks run in order and stop at the first match, comparing without regard to
                // letter case. For example, a package name that differs from a constant only in
                // capitalisation still selects that branch. getPackageName is called again for
                // each comparison.
                if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.FIFTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";
                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.SIXTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.SEVENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.NINTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.TENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.ELEVENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.EIGHTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.FOURTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.THIRD_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.FIRST_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.SECOND_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.TWELFTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.THIRTEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.FOURTEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.FIFTEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.SIXTEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.SEVENTEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase("org.wysaid.cgedemo"))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.NINETEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.TWENTY_FIRST_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                else if (baseContext.getPackageName()
                        .equalsIgnoreCase(PackageNameConstants.EIGHTEENTH_APP_PACKAGE))
                    publicKey = "YOUR_LICENSE_PUBLIC_KEY";

                return publicKey;
            }
        });

        // Analytics setup runs only after the license client exists. Any Throwable from init or
        // from setting the page mode is caught, so onCreate still completes and the license client
        // stays assigned.
        try {
            // The app key comes from getUmengKey on the same base context. The other arguments are
            // a fixed channel string, the phone device type and a null push secret.
            UMConfigure.init(
                    this,
                    getUmengKey(baseContext),
                    "Google Play",
                    UMConfigure.DEVICE_TYPE_PHONE,
                    null);
            // AUTO mode lets the SDK record page views by itself, without manual page start and
            // end calls.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Throwable ex) {

        }
    }

    /**
     * The result depends only on the context passed in. SECOND_APP_PACKAGE and THIRD_APP_PACKAGE are
     * absent here, so they reach the final else, like any unlisted package.
     */
    public final String getUmengKey(Context context) {
        // Every branch below assigns umengKey, so this initial value is never the one returned.
        String umengKey = "";
        // This is the same ordered, case-insensitive chain as the license lookup, but the set and
        // order of packages differ. The ELEVENTH, THIRTEENTH and literal-name branches assign the
        // same value as the final else. For example, a context whose package equals
        // TENTH_APP_PACKAGE stops at the fifth comparison.
        if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.FIFTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.SIXTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.SEVENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.NINTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.TENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.ELEVENTH_APP_PACKAGE))
            umengKey = "";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.EIGHTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.FOURTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.FIRST_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.TWELFTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.THIRTEENTH_APP_PACKAGE))
            umengKey = "";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.FOURTEENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.SIXTEENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.FIFTEENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.SEVENTEENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase("org.wysaid.cgedemo"))
            umengKey = "";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.NINETEENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.TWENTY_FIRST_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else if (context.getPackageName()
                .equalsIgnoreCase(PackageNameConstants.EIGHTEENTH_APP_PACKAGE))
            umengKey = "YOUR_UMENG_APPKEY";
        else
            umengKey = "";
        // Never null, because every path assigns a string literal.
        return umengKey;
    }
}
