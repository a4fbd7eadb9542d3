/*
 * Decides when to show a rating prompt or a filter popup, using integer counters and thresholds
 * kept in the MaterialPreferences storage module. Each show method first requires
 * AppUtils.isAppReady, then advances or checks a per-type counter against its threshold. Only when
 * the threshold is reached does it reset or raise the counters and show a popup built with
 * PopupBuilder. Once PromptCallback records a thumbs-up through setGivenFiveStar, hasGivenFiveStar
 * makes both show paths return false. The shared PromptHelper is exposed as the companion's
 * helper.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.yarolegovich.mp.io.MaterialPreferences

class PromptManager {
    enum class PromptType {
        ShareUI,
        FilterUI,
        RootUI
    }

    class PromptHelper {

        /**
         * Share mode uses the ShareUI counters; otherwise the RootUI path is taken, which counts
         * app opens.
         */
        fun showPromptForType(activity: Activity, showSharePicture: Boolean): Boolean {
            return if (showSharePicture) {
                showPromptForType(activity, PromptType.ShareUI)
            } else {
                showPromptForType(activity, PromptType.RootUI)
            }
        }


        fun showFilterPrompt(activity: Activity): Boolean {
            if (!AppUtils.isAppReady(activity)) {
                return false
            }

            if (hasGivenFiveStar(activity)) {
                return false
            }

            // With nothing stored, the count reads 1 and the threshold reads 0, so the first call
            // shows the popup. The count is then reset to 0 while the threshold stays 0, so every
            // later call shows it too, unless MaxClickFilterNum is stored with a larger value.
            if (getFilterNum(activity) < getMaxFilterNum(activity)) {
                incrementFilterNum(activity)
                return false
            }

            resetFilterNum(activity)
            val builder = PopupBuilder.Builder(activity)
            builder.setDarkTheme(false)
            builder.setHasBlur(false)
            val popup: BasePopupView = FilterPopupView(activity)
            builder.asCustom(popup)
            popup.show()

            return true
        }

        fun showDefaultPrompt(activity: Activity): Boolean {
            // The showFilterFirst flag selects the FilterPopupView path; otherwise the same filter
            // counters gate the rating popup.
            return if (AdConfigManager.getInstance().showFilterFirst) {
                showFilterPrompt(activity)
            } else {
                showPromptForType(activity, PromptType.FilterUI)
            }
        }

        /**
         * Acts only on a thumbs-up: it sets the five-star flag through the companion helper and
         * opens the rate page, while a thumbs-down does nothing.
         */
        class PromptCallback(val activity: Activity) : PromptListener {
            override fun onChosen(thumbsUp: Boolean) {
                if (thumbsUp) {
                    helper.setGivenFiveStar(activity)
                    UrlOpener.openRatePage(activity)
                }
            }
        }


        fun showPromptForType(activity: Activity, type: PromptType): Boolean {
            if (!AppUtils.isAppReady(activity)) {
                return false
            }
            when (type) {
                PromptManager.PromptType.ShareUI -> {
                    // With defaults 1 and 5, calls one to four raise the count to 5 and return
                    // false. The fifth call raises the threshold to 15, resets the count to 0 and
                    // shows the prompt, so the next prompt comes on the sixteenth call after that.
                    if (getSharePicNum(activity) < getMaxSharePictureNum(activity)) {
                        incrementSharePicNum(activity)
                        return false
                    }
                    //next time prompt
                    incrementMaxSharePictureNum(activity)
                    resetSharePicNum(activity)
                }
                PromptManager.PromptType.RootUI -> {
                    // Unlike the other types, this one counts the open before comparing. With
                    // defaults 0 and 10, the tenth call shows the prompt and lifts the threshold
                    // to 60, and OpenAppNum is never reset.
                    incrementOpenAppNum(activity)
                    if (getOpenAppNum(activity) < getMaxOpenAppNum(activity)) {
                        return false
                    }
                    incrementMaxOpenAppNum(activity)
                }
                PromptManager.PromptType.FilterUI -> {
                    if (getFilterNum(activity) < getMaxFilterNum(activity)) {
                        incrementFilterNum(activity)
                        return false
                    }
                    resetFilterNum(activity)
                }
            }
            // The five-star check runs after the counters are updated, so counts keep advancing
            // and resetting for users who have already rated.
            if (hasGivenFiveStar(activity)) {
                return false
            }
            val builder = PopupBuilder.Builder(activity)
            builder.setDarkTheme(false)
            builder.setHasBlur(false)
            val popup: BasePopupView = PromptPopupView(activity, "", PromptCallback(activity))
            builder.asCustom(popup)
            popup.show()
            return true
        }

        fun incrementMaxSharePictureNum(context: Context) {
            val newValue = getMaxSharePictureNum(context) + 10
            MaterialPreferences.getStorageModule(context).saveInt("MaxSharePictureNum", newValue)
        }

        fun getMaxSharePictureNum(context: Context): Int {
            return MaterialPreferences.getStorageModule(context).getInt("MaxSharePictureNum", 5)
        }

        fun incrementSharePicNum(context: Context) {
            val newValue = getSharePicNum(context) + 1
            MaterialPreferences.getStorageModule(context).saveInt("sharePicNum", newValue)
        }


        fun resetSharePicNum(context: Context) {
            MaterialPreferences.getStorageModule(context).saveInt("sharePicNum", 0)
        }

        fun getSharePicNum(context: Context): Int {
            return MaterialPreferences.getStorageModule(context).getInt("sharePicNum", 1)
        }

        fun incrementFilterNum(context: Context) {
            val newValue = getFilterNum(context) + 1
            MaterialPreferences.getStorageModule(context).saveInt("ClickFilterNum", newValue)
        }


        fun resetFilterNum(context: Context) {
            MaterialPreferences.getStorageModule(context).saveInt("ClickFilterNum", 0)
        }

        fun getFilterNum(context: Context): Int {
            return MaterialPreferences.getStorageModule(context).getInt("ClickFilterNum", 1)
        }

        fun getMaxFilterNum(context: Context): Int {
            return MaterialPreferences.getStorageModule(context)
                    .getInt("MaxClickFilterNum", 0)
        }

        fun incrementMaxOpenAppNum(context: Context) {
            // Each shown root prompt lifts the threshold by 50: 10, then 60, then 110.
            val newValue = getMaxOpenAppNum(context) + 50
            MaterialPreferences.getStorageModule(context).saveInt("MaxOpenAppNum", newValue)
        }

        fun getMaxOpenAppNum(context: Context): Int {
            return MaterialPreferences.getStorageModule(context).getInt("MaxOpenAppNum", 10)
        }

        fun incrementOpenAppNum(context: Context) {
            val newValue = getOpenAppNum(context) + 1
            MaterialPreferences.getStorageModule(context).saveInt("OpenAppNum", newValue)
        }

        fun getOpenAppNum(context: Context): Int {
            return MaterialPreferences.getStorageModule(context).getInt("OpenAppNum", 0)
        }

        /**
         * Marks that the user has given a five-star rating.
         */
        fun setGivenFiveStar(context: Context) {
            MaterialPreferences.getStorageModule(context).saveBoolean("hasGiveUsFiveStar", true)
        }


        /**
         * @return whether the user has already given a five-star rating
         */
        fun hasGivenFiveStar(context: Context): Boolean {
            return MaterialPreferences.getStorageModule(context).getBoolean("hasGiveUsFiveStar", false)
        }


    }

    companion object {
        /**
         * JvmField exposes helper as a static field for Java callers, and PromptCallback reaches
         * it by this name.
         */
        @JvmField
        val helper = PromptHelper()
    }
}
