package unnamed

import android.content.Context

/** The editor's name for the same popup builder. */
class PopupDialog {
    class Builder(context: Context) : PopupBuilder.Builder(context)
}
