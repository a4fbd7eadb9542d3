package unnamed

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView

class PopupBuilder {
    open class Builder(private val context: Context) {
        private var darkTheme = false
        private var hasBlur = false

        fun setDarkTheme(darkTheme: Boolean): Builder {
            this.darkTheme = darkTheme
            return this
        }

        fun setHasBlur(hasBlur: Boolean): Builder {
            this.hasBlur = hasBlur
            return this
        }

        /** Hands this builder's options to the popup; show it afterwards. */
        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.darkTheme = darkTheme
            popup.hasBlur = hasBlur
            return popup
        }

        fun asConfirm(title: CharSequence, content: CharSequence, cancelText: CharSequence, confirmText: CharSequence,
                      confirm: OnConfirmListener?, cancel: OnCancelListener?, hideCancel: Boolean): BasePopupView =
            asCustom(ConfirmPopupView(context, title, content, cancelText, confirmText, confirm, cancel, hideCancel))
    }
}
