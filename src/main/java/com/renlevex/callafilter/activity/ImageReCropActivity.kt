/*
 * Lets the user redraw a mask over the bitmap held in DoodleCache, then writes the result back to
 * the cache as its mask. onCreate closes at once when no cache instance exists. Otherwise it sets
 * the params, then builds the DoodleView, whose ready callback picks the starting brush size. A
 * gesture callback swaps in a pen state while an item is edited and restores the saved pen, colour
 * and size afterwards. saveAndFinish downscales the drawn bitmap before storing it, and a
 * three-step guide explains the pen, eraser and zoom.
 */
package com.renlevex.callafilter.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.hzw.doodle.DoodleParams
import com.renlevex.callafilter.R
import com.renlevex.callafilter.autobghelpr.drawingview.RecropDrawingHandleView
import unnamed.ColorType
import unnamed.DefaultTouchDetector
import unnamed.Doodle
import unnamed.DoodleCache
import unnamed.DoodleColor
import unnamed.DoodleView
import unnamed.DisplayUtils
import unnamed.ErrorReporter
import unnamed.Guide
import unnamed.GuideAnimations
import unnamed.GuideCallback
import unnamed.GuideInfo
import unnamed.Highlight
import unnamed.GuideItem
import unnamed.OnInitializeListener
import unnamed.Pen
import unnamed.PenState
import unnamed.PenType
import unnamed.PrefsUtils
import unnamed.Shape
import unnamed.TouchGestureListener

class ImageReCropActivity : AppBaseActivity(), RecropDrawingHandleView.Listener {

   /**
    * Assigned in initDoodle, and the same object as doodle; it stays unset if the cache holds no
    * bitmap.
    */
   private lateinit var doodleView: DoodleView
   private lateinit var doodle: Doodle
   val doodleParams: DoodleParams = DoodleParams()
   /**
    * Filled by the ready callback with the same starting size for both BRUSH and ERASER_New.
    */
   val sizeByPen = HashMap<PenType, Float>()
   /**
    * Assigned after the gesture callback is built; the callback reads it only when an edit ends,
    * by which time it is set.
    */
   private lateinit var touchGestureListener: TouchGestureListener

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_recrop)
      // Without a cached image there is nothing to edit, so the activity finishes before building
      // any views.
      if (DoodleCache.instance == null) {
         finish()
         return
      }
      // Must run before initDoodle, because the view constructor reads optimizeDrawing and the
      // ready callback reads paintUnitSize and paintColor.
      initParams()
      initDoodle()

      val handleview = findViewById<RecropDrawingHandleView>(R.id.drawhandleview)
      handleview.setListener(this)
      findViewById<View>(R.id.closebutton).setOnClickListener {
         // Slides the guide container out by its own current height.
         GuideAnimations.slideOut(
            findViewById<ConstraintLayout>(R.id.guidecontainer),
            findViewById<View>(R.id.guidecontainer).getHeight()
         )
      }
      // The guide is shown automatically only on the first launch
      if (PrefsUtils.getBoolean(this, "showguidecontainer", true)) {
         showGuide()
         PrefsUtils.putBoolean(this, "showguidecontainer", false)
      }
      // After the first launch, this tip view is the only way the guide gets shown.
      findViewById<View>(R.id.guidetipview).setOnClickListener { showGuide() }
   }

   private fun initParams() {
      doodleParams.isFullScreen = true
      doodleParams.paintUnitSize = 12f
      doodleParams.paintColor = Color.RED
      doodleParams.canScaleItems = true
   }

   private fun initDoodle() {
      // With no bitmap the method returns early, leaving doodleView and touchGestureListener
      // unset.
      val bitmap = DoodleCache.instance.bitmap
         ?: return
      // The callback reads the doodle property, which is assigned right after the view is
      // constructed.
      val onPaintReadyListener = OnInitializeListener { _ ->

         var size: Float
         // Fallback order: paintUnitSize times the unit size if it is positive, else paintPixelSize if
         // positive, else the current size. For example, paintUnitSize = 12 and unit size 2 gives 24.
         if (doodleParams.paintUnitSize > 0) {
            size = doodleParams.paintUnitSize * doodle.getUnitSize()
         } else {
            size = 0f
         }
         if (size <= 0) {
            if (doodleParams.paintPixelSize > 0) {
               size = doodleParams.paintPixelSize
            } else {
               size = doodle.getSize()
            }
         }
         doodle.setSize(size)
         doodle.setPen(Pen.BRUSH)
         doodle.setShape(Shape.HAND_WRITE)
         doodle.setColor(DoodleColor(doodleParams.paintColor))
         doodle.setZoomerScale(doodleParams.zoomerScale)

         // Read after setSize, so both pens record the size chosen above rather than the view's
         // earlier default.
         sizeByPen[Pen.BRUSH] = doodle.getSize()
         sizeByPen[Pen.ERASER_New] = doodle.getSize()
      }


      doodleView = DoodleView(this, bitmap, doodleParams.optimizeDrawing, onPaintReadyListener)
      doodle = doodleView
      // A mask saved earlier is loaded into the view, so a new recrop starts from the previous
      // mask.
      DoodleCache.instance.maskBitmap?.let {
         doodleView.setMaskOldBitmap(it)
      }
      // The pen, color and size fields hold the user's own settings during an edit; null means
      // nothing is saved yet.
      val gestureListener: TouchGestureListener.Callback = object : TouchGestureListener.Callback {

         private var pen: PenType? = null
         private var color: ColorType? = null
         private var size: Float? = null

         override fun onPenStateChanged(target: Doodle, penState: PenState?, isEditing: Boolean) {
            if (isEditing) {
               // Only the first edit event saves the settings, so later edit events do not
               // overwrite them with the edit state.
               if (pen == null) {
                  pen = doodle.getPen()
               }
               if (color == null) {
                  color = doodle.getColor()
               }
               if (size == null) {
                  size = doodle.getSize()
               }
               doodleView.setEditMode(true)
               // penState must be non-null while editing; the !! throws otherwise.
               doodle.setPen(penState!!.pen)
               doodle.setColor(penState.color)
               doodle.setSize(penState.size)
            } else {
               // Settings are restored only when no item is still selected, and each field is then
               // reset to null so the next edit saves fresh values.
               if (touchGestureListener.selectedItem() == null) {
                  if (pen != null) {
                     doodle.setPen(pen)
                     pen = null
                  }
                  if (color != null) {
                     doodle.setColor(color)
                     color = null
                  }
                  if (size != null) {
                     doodle.setSize(size!!)
                     size = null
                  }
               }
            }
         }

         override fun onOffsetChanged(doodle: Doodle, offsetX: Float, offsetY: Float) {
         }

         override fun hideHandle() {
            findViewById<RecropDrawingHandleView>(R.id.drawhandleview).hide()
         }


      }
      // Kept in a field so the gesture callback can ask it for the selected item.
      touchGestureListener = object : TouchGestureListener(doodleView, gestureListener) {}
      doodleView.setDefaultTouchDetector(DefaultTouchDetector(getApplicationContext(), touchGestureListener))
      doodle.setIsDrawableOutside(doodleParams.isDrawableOutside)
      val container = findViewById<FrameLayout>(R.id.mDoodleViewContainer)
      container.addView(doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      doodle.setDoodleMinScale(doodleParams.minScale)
      doodle.setDoodleMaxScale(doodleParams.maxScale)
   }

   /**
    * Throws UninitializedPropertyAccessException if called before initDoodle has assigned the
    * view.
    */
   override fun getDoodleView(): DoodleView {
      return doodleView
   }

   override fun saveAndFinish() {
      try {
         var resultBitmap = doodleView.doodleBitmap
         val IMG_SIZE = 500
         // Only bitmaps with a side over 500 are resized. A 1000x800 bitmap gives a scale of 1.25
         // and becomes 625x500, an 800x800 one becomes 500x500, and a 600x300 one becomes
         // 1000x500.
         if (resultBitmap.width > IMG_SIZE || resultBitmap.height > IMG_SIZE) {
            // The shorter side is scaled to IMG_SIZE, keeping the aspect ratio
            val scale = resultBitmap.width.toFloat() / resultBitmap.height.toFloat()
            val width: Int
            val height: Int
            if (resultBitmap.width > resultBitmap.height) {
               height = IMG_SIZE
               width = (IMG_SIZE * scale).toInt()
            } else {
               width = IMG_SIZE
               height = (IMG_SIZE / scale).toInt()
            }
            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, width, height, true)
         }
         DoodleCache.instance.maskBitmap = resultBitmap
      } catch (e: Throwable) {
         ErrorReporter.report(e)
      }

      finish()
   }

   override fun onDestroy() {
      // Guarded because onCreate can finish, or initDoodle can return, before the view is
      // assigned.
      if (::doodleView.isInitialized) doodleView.release()
      super.onDestroy()
   }

   private fun showGuide() {
      // All three items share these fades, and fillAfter keeps each fade at its final alpha.
      val animationIn: Animation = AlphaAnimation(0f, 1f)
      animationIn.setDuration(300)
      animationIn.setFillAfter(true)
      val animationOut: Animation = AlphaAnimation(1f, 0f)
      animationOut.setDuration(300)
      animationOut.setFillAfter(true)

      val guide = Guide.create(this)
      guide.setName("New Guide")
      guide.setCancelable(true)
      guide.setStepListener(GuideStepListener())

      // Each item highlights a toolbar view with a circle and fills the shared view_guide layout
      // through its own binder.
      val itemOne = GuideItem.create()
      itemOne.setHighlight(findViewById<View>(R.id.pen), Highlight.Shape.CIRCLE)
      itemOne.setLayout(R.layout.view_guide)
      itemOne.setBinder(PenGuideBinder())
      itemOne.setEnterAnimation(animationIn)
      itemOne.setExitAnimation(animationOut)
      guide.addItem(itemOne)

      val itemTwo = GuideItem.create()
      itemTwo.setHighlight(findViewById<View>(R.id.eraser), Highlight.Shape.CIRCLE)
      itemTwo.setLayout(R.layout.view_guide)
      itemTwo.setBinder(EraserGuideBinder())
      itemTwo.setEnterAnimation(animationIn)
      itemTwo.setExitAnimation(animationOut)
      guide.addItem(itemTwo)

      val itemThree = GuideItem.create()
      itemThree.setHighlight(findViewById<View>(R.id.centerguideview), Highlight.Shape.CIRCLE)
      itemThree.setLayout(R.layout.view_guide)
      // ZoomGuideBinder is an object, so the single shared instance is passed without
      // construction.
      itemThree.setBinder(ZoomGuideBinder)
      itemThree.setEnterAnimation(animationIn)
      itemThree.setExitAnimation(animationOut)
      guide.addItem(itemThree)

      guide.addCallback(object : GuideCallback {
         override fun onShow(guideInfo: GuideInfo) {
            // Slides the guide container in by half the screen width in pixels.
            GuideAnimations.slideIn(findViewById<ConstraintLayout>(R.id.guidecontainer),
               DisplayUtils.getMetrics(this@ImageReCropActivity).widthPixels/2)
         }

         override fun onDismiss(guideInfo: GuideInfo) {
         }
      })

      guide.show()
   }
}
