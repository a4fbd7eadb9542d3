/*
 * A single shared binder that sets the shown guide step's textView2 label to the two-finger zoom
 * string for the centre step.
 */
package com.renlevex.callafilter.activity

import android.view.View
import android.widget.TextView
import com.renlevex.callafilter.R
import unnamed.GuideInfo
import unnamed.GuideViewBinder

object ZoomGuideBinder : GuideViewBinder {

   override fun onShow(view: View, guide: GuideInfo) {
      val textView = view.findViewById<TextView>(R.id.textView2)
      textView.setText(R.string.two_finger_zoomin)
   }
}
