package unnamed

import android.app.Activity
import com.lxj.xpopup.impl.ConfirmPopupView
import com.renlevex.callafilter.R

/** The rating question; the listener hears which answer was chosen. */
open class PromptPopupView(activity: Activity, title: String, listener: PromptListener?, question: Int = R.string.rate_prompt) :
    ConfirmPopupView(activity, title, activity.getString(question), activity.getString(R.string.rate_no),
        activity.getString(R.string.rate_yes), OnConfirmListener { listener?.onChosen(true) },
        OnCancelListener { listener?.onChosen(false) }, false)
