/*
 * Fills the shown guide step's textView2 label with the draw focus-area string; the recrop guide
 * uses it for the pen step.
 */
package com.renlevex.callafilter.activity

import android.view.View
import android.widget.TextView
import com.renlevex.callafilter.R
import unnamed.GuideInfo
import unnamed.GuideViewBinder

class PenGuideBinder : GuideViewBinder {

    override fun onShow(view: View, guide: GuideInfo) {
        val textView = view.findViewById<TextView>(R.id.textView2)
        textView.setText(R.string.draw_focus_area)
    }
}
