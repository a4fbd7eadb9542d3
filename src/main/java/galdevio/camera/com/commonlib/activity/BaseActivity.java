/*
 * Base activity that ties an in-app purchase client for the single "alllock" product to the
 * activity lifecycle, works out which image Uri an incoming edit or share intent carries, and
 * styles the system bars when content is set. onCreate stores the activity in the static instance,
 * builds and connects the billing client, and fills inputUri. onActivityResult forwards results to
 * that client, and onDestroy releases it. queryPurchases shows a progress dialog, and the
 * PurchaseQueryCallback registered in initBilling dismisses it on success or error. Subclasses
 * must set fullscreen or darkStatusBar before calling setContentView, because the flags are read
 * only there.
 */
package galdevio.camera.com.commonlib.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.adx.commons.AppConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckoutFragment;
import unnamed.CheckoutController;
import unnamed.ErrorReporter;
import unnamed.NetworkUtils;
import unnamed.PaymentHandle;
import unnamed.PaymentResult;
import unnamed.PurchaseRecord;
import unnamed.QueryCallback;
import unnamed.StatusBarUtils;
import unnamed.WindowHelper;

import galdevio.camera.com.commonlib.BaseApplication;

public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog = null;
    public CheckoutFragment billingClient = null;
    public boolean fullscreen = false;
    public boolean darkStatusBar = false;
    public Uri inputUri = null;
    /**
     * Holds the activity most recently created or resumed; onCreate and onResume reassign it, and
     * nothing here ever clears it.
     */
    public static BaseActivity instance;

    /**
     * Static accessor for the given activity's billing client, used from the anonymous listener in
     * queryPurchases; it returns null before initBilling runs or after onDestroy.
     */
    public static CheckoutFragment getBillingClient(BaseActivity instance) {
        return instance.billingClient;
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Builds the client only once per activity: the null check turns repeated calls into no-ops
     * until onDestroy clears the field. The client is connected, given the PurchaseQueryCallback,
     * then asked to query an "inapp" SKU list holding only "alllock". Any throwable is reported
     * and swallowed, so onCreate carries on.
     */
    public final void initBilling() {
        try {
            if (billingClient != null) {
                return;
            }
            billingClient = CheckoutController.create(this, BaseApplication.getInstance().getLicenseManager());
            billingClient.connect();
            billingClient.setListener(new PurchaseQueryCallback());
            PaymentHandle checkout = billingClient.getHandle();
            final List<String> skuList1 = new ArrayList<>();
            skuList1.add("alllock");
            final PaymentHandle.Params params = PaymentHandle.Params.newBuilder();
            params.setDefaults();
            params.addSkuList("inapp", skuList1);
            checkout.query(params, new PurchaseListener());
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }
    /**
     * Shows a dialog with no message (showProgress turns the empty string into null), then
     * queries; when the listener's onStarted fires, it starts the purchase flow for "alllock".
     * billingClient must already exist. If queryAll throws, the error is reported and the dialog
     * is dismissed here.
     */
    public void queryPurchases() {
        showProgress("");
        try {
            billingClient.queryAll(new CheckoutController.SimpleListener() {
                @Override
                public void onStarted(PaymentResult paymentResult) {
                    try {
                        paymentResult.purchase("inapp", "alllock", null, getBillingClient(BaseActivity.this).getPurchaseFlow());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionChecked(PaymentResult paymentResult, String permission, boolean isGranted) {
                    super.onPermissionChecked(paymentResult, permission, isGranted);
                }
            });
        } catch (Throwable e) {
            ErrorReporter.report(e);
            dismissProgress();
        }
    }
    public void showProgress(String message) {
        // An empty message is passed as null, so the dialog shows no text; null and non-empty
        // strings pass unchanged, e.g. "" becomes null and "Loading" stays "Loading". The dialog
        // is indeterminate, ignores touches outside it, and can still be cancelled with back.
        progressDialog = ProgressDialog.show(this, null, message == null || message.length() != 0 ? message : null, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
    public class PurchaseQueryCallback extends QueryCallback<PurchaseRecord> {
        @Override
        public void onSuccess(PurchaseRecord purchase) {
            // Only the "alllock" SKU, compared ignoring case, unlocks: it is stored as purchased
            // and ads are switched off. Every result, matching or not, dismisses the progress
            // dialog.
            if (purchase.sku.equalsIgnoreCase("alllock")) {
                NetworkUtils.markPurchased(BaseActivity.this, true);
                AppConfig.getInstance(BaseActivity.this).setRemoveAds(true);
            }
            dismissProgress();
        }

        @Override
        public void onError(int code, Exception e) {
            dismissProgress();
        }
    }
    public class PurchaseListener implements PaymentHandle.Callback {
        @Override
        public void onResult(final PaymentHandle.Result result) {
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    public void onActivityResult(final int requestCode, final int responseCode, final Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Results are forwarded only while a client exists; after onDestroy the field is null and
        // they are dropped.
        if (billingClient != null) {
            billingClient.handleResult(requestCode, responseCode, data);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        initBilling();
        try {
            Bundle extras = getIntent().getExtras();
            String action = getIntent().getAction();
            Uri uri = getIntent().getData();
            Uri outputUri = null;
            // A stream extra wins over the intent's data Uri, which is used only when no stream
            // extra set inputUri. Both sources count only for ACTION_EDIT and ACTION_SEND, so for
            // any other action inputUri stays null.
            if (extras != null) {
                if (extras.containsKey(MediaStore.EXTRA_OUTPUT)) {
                    outputUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                }
                if (Intent.ACTION_EDIT.equals(action) && extras.containsKey(Intent.EXTRA_STREAM)) {
                    inputUri = extras.getParcelable(Intent.EXTRA_STREAM);
                }
                if (Intent.ACTION_SEND.equals(action) && extras.containsKey(Intent.EXTRA_STREAM)) {
                    inputUri = extras.getParcelable(Intent.EXTRA_STREAM);
                }
            }
            if (inputUri == null && uri != null) {
                if (Intent.ACTION_EDIT.equals(action)) {
                    inputUri = uri;
                } else if (Intent.ACTION_SEND.equals(action)) {
                    inputUri = uri;
                }
            }

        } catch (Throwable e) {
            // Any failure while reading the intent is reported and swallowed, leaving inputUri as
            // far as it got.
            ErrorReporter.report(e);
        }


    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the client is released. Nulling the field makes a later
        // initBilling build a fresh client and makes onActivityResult skip forwarding.
        dismissProgress();
        if (billingClient != null) {

            billingClient.release();
            billingClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Bar styling runs after the layout is set and checks fullscreen first, so fullscreen wins
        // when both flags are true. Only the fullscreen branch leaves the navigation bar colour
        // untouched, and only the darkStatusBar branch passes false to setLightMode. Styling
        // errors are printed and ignored, so the layout stays in place.
        try {
            if (fullscreen) {
                WindowHelper.setFullscreen(this);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setLightMode(this, true);
            } else if (darkStatusBar) {
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setNavigationBarColor(this, Color.parseColor("#2c2c2c"));
                StatusBarUtils.setLightMode(this, false);
            } else {
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setNavigationBarColor(this, Color.WHITE);
                StatusBarUtils.setLightMode(this, true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
