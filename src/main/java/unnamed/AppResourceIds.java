/*
 * Re-exports the generated admob_app_id string resource id as a constant.
 */
package unnamed;

import com.renlevex.callafilter.R;

/**
 * Resource ids the ad code reads.
 */
public class AppResourceIds {

    public static final int ADMOB_APP_ID = R.string.admob_app_id;
}
