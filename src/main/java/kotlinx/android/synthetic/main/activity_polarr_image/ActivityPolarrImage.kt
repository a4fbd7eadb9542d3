// The views of layout activity_polarr_image as Activity properties (in place of the synthetic-view plug-in).
package kotlinx.android.synthetic.main.activity_polarr_image

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renlevex.callafilter.R
import com.renlevex.callafilter.autobghelpr.AutoBgContainerView
import com.renlevex.callafilter.view.AdjustView
import com.renlevex.callafilter.view.AnimateButton
import com.renlevex.callafilter.view.AppPurchaseView
import com.renlevex.callafilter.view.BlendFilterExtraFunctionView
import com.renlevex.callafilter.view.RibbonListView
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * Each property runs findViewById again on every read, and nothing is cached, so reads in a loop
 * repeat the view-tree search. The view class is inferred from the declared property type. A view
 * of another class under this id fails with a ClassCastException. A read before setContentView, or
 * with a layout lacking the id, fails the null check Kotlin adds for the platform-typed result.
 */
val Activity.constraintLayout: ConstraintLayout get() = findViewById(R.id.constraintLayout)
val Activity.autobgContainerView: AutoBgContainerView get() = findViewById(R.id.autobgContainerView)
val Activity.bannerAdContainer: FrameLayout get() = findViewById(R.id.bannerAdContainer)
val Activity.apppurchaseview: AppPurchaseView get() = findViewById(R.id.apppurchaseview)
/**
 * These ids are exposed as plain View, so callers get only View methods such as click listeners
 * and visibility, unless they cast.
 */
val Activity.savelockview: View get() = findViewById(R.id.savelockview)
val Activity.backcapturebutton2: View get() = findViewById(R.id.backcapturebutton2)
val Activity.cropbutton: View get() = findViewById(R.id.cropbutton)
val Activity.focusbutton: View get() = findViewById(R.id.focusbutton)
val Activity.savebutton: View get() = findViewById(R.id.savebutton)
val Activity.compareButton: View get() = findViewById(R.id.compareButton)
val Activity.filterchangecontainer: View get() = findViewById(R.id.filterchangecontainer)
val Activity.bgfilterchangebutton: View get() = findViewById(R.id.bgfilterchangebutton)
val Activity.peoplefilterchangebutton: View get() = findViewById(R.id.peoplefilterchangebutton)
val Activity.filterconpletebutton: View get() = findViewById(R.id.filterconpletebutton)
/**
 * Both text views are typed TextView so callers can set their text directly.
 */
val Activity.filtertypetextview: TextView get() = findViewById(R.id.filtertypetextview)
val Activity.showProgressTextView: TextView get() = findViewById(R.id.showProgressTextView)
/**
 * The seek bar's type comes from the common library, not from the platform widgets.
 */
val Activity.lookupfilterSeekBar: TwoLineSeekBar get() = findViewById(R.id.lookupfilterSeekBar)
/**
 * The five bar buttons share the AnimateButton type. Each read returns the same instance for as
 * long as the same layout stays set.
 */
val Activity.bgfilterbutton: AnimateButton get() = findViewById(R.id.bgfilterbutton)
val Activity.othertexturebutton: AnimateButton get() = findViewById(R.id.othertexturebutton)
val Activity.editbarbutton: AnimateButton get() = findViewById(R.id.editbarbutton)
val Activity.presetbarbutton: AnimateButton get() = findViewById(R.id.presetbarbutton)
val Activity.ribbonbutton: AnimateButton get() = findViewById(R.id.ribbonbutton)
/**
 * Every list here is a RecyclerView, which shows no items until the caller gives it a layout
 * manager and an adapter.
 */
val Activity.bgfilterlistview: RecyclerView get() = findViewById(R.id.bgfilterlistview)
val Activity.texturetypelistview: RecyclerView get() = findViewById(R.id.texturetypelistview)
val Activity.adjusttypelistview: RecyclerView get() = findViewById(R.id.adjusttypelistview)
val Activity.lookupfilterlistview: RecyclerView get() = findViewById(R.id.lookupfilterlistview)
val Activity.leaklistview: RecyclerView get() = findViewById(R.id.leaklistview)
val Activity.dustlistview2: RecyclerView get() = findViewById(R.id.dustlistview2)
val Activity.threedlistview2: RecyclerView get() = findViewById(R.id.threedlistview2)
val Activity.colorlistview: RecyclerView get() = findViewById(R.id.colorlistview)
val Activity.lomomaskview: RecyclerView get() = findViewById(R.id.lomomaskview)
/**
 * Unlike the lists above, this id resolves to the app's own RibbonListView rather than a
 * RecyclerView.
 */
val Activity.ribbonlistviewContainer: RibbonListView get() = findViewById(R.id.ribbonlistviewContainer)
val Activity.blendfilterextrafuncview: BlendFilterExtraFunctionView get() = findViewById(R.id.blendfilterextrafuncview)
/**
 * Ten adjust panels share the AdjustView type under different ids, so the id read is the only
 * thing that picks the panel.
 */
val Activity.normalAdjustView: AdjustView get() = findViewById(R.id.normalAdjustView)
val Activity.vignetteAdjustView: AdjustView get() = findViewById(R.id.vignetteAdjustView)
val Activity.colorlevelAdjustView: AdjustView get() = findViewById(R.id.colorlevelAdjustView)
val Activity.colorbalanceAdjustView: AdjustView get() = findViewById(R.id.colorbalanceAdjustView)
val Activity.whitebalanceAdjustView: AdjustView get() = findViewById(R.id.whitebalanceAdjustView)
val Activity.colormulAdjustView: AdjustView get() = findViewById(R.id.colormulAdjustView)
val Activity.hslAdjustView: AdjustView get() = findViewById(R.id.hslAdjustView)
val Activity.hsvAdjustView: AdjustView get() = findViewById(R.id.hsvAdjustView)
val Activity.shadowhighlightAdjustView: AdjustView get() = findViewById(R.id.shadowhighlightAdjustView)
val Activity.hazeAdjustView: AdjustView get() = findViewById(R.id.hazeAdjustView)
