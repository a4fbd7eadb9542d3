/*
 * A PromptPopupView given an empty string, null and the rate_filters string.
 */
package unnamed

import android.app.Activity
import com.renlevex.callafilter.R

class FilterPopupView(activity: Activity) : PromptPopupView(activity, "", null, R.string.rate_filters)
