/*
 * Fills the shown guide step's textView2 label with the eraser focus-area string, so the step
 * describes the eraser button it highlights.
 */
package com.renlevex.callafilter.activity

import android.view.View
import android.widget.TextView
import com.renlevex.callafilter.R
import unnamed.GuideInfo
import unnamed.GuideViewBinder

class EraserGuideBinder : GuideViewBinder{

    override fun onShow(view: View, guide: GuideInfo) {
        val textView = view.findViewById<TextView>(R.id.textView2)
        textView.setText(R.string.eraser_focus_area)
    }

}
