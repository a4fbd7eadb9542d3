/*
 * Provides a shared do-nothing OnCancelListener, so cancelling a dialog has no further effect.
 */
package com.renlevex.callafilter.activity

import unnamed.OnCancelListener

object EmptyCallback : OnCancelListener {
    override fun onCancel() {

    }
}
