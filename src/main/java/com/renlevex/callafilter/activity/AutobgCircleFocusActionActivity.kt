/*
 * Blurs the whole photo taken from ImageHolder.sourceBitmap, then copies the sharp pixels back
 * inside a movable circle, blending them across a ring at its edge. Without a source bitmap the
 * screen closes at once. The blurred pixel array is cached in blurred and rebuilt only after the
 * strength changes. A touch moves the centre in bitmap coordinates, and every touch or strength
 * change calls render, which builds a new result bitmap and shows it. Save passes that result to
 * PhotoShareActivity.saveAndStart.
 */
package com.renlevex.callafilter.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.renlevex.callafilter.R

import unnamed.ImageFilters
import unnamed.ImageHolder

import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * Circle focus: a circle of the picked photo stays sharp, the rest is blurred, with a soft edge
 * between them. A touch moves the circle; the seek bar sets the blur strength.
 */
class AutobgCircleFocusActionActivity : AppBaseActivity() {
    private lateinit var source: Bitmap
    /**
     * Blurred copy of the source at the current strength; null means the next render must blur
     * again.
     */
    private var blurred: IntArray? = null
    var result: Bitmap? = null
    var centerX = 0f
    var centerY = 0f
    // The blur radius is 2^(strength - 1) pixels.
    var strength = 4
    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bitmap = ImageHolder.sourceBitmap
        if (bitmap == null) {
            finish()
            return
        }
        source = bitmap
        // The circle starts at the bitmap's centre, for example (500, 400) for a 1000×800 photo.
        centerX = bitmap.width / 2f
        centerY = bitmap.height / 2f
        setContentView(R.layout.activity_circle_focus)
        imageView = findViewById(R.id.focusimageview)
        imageView.setOnTouchListener { _, event ->
            // View point → bitmap point through the image's fit-centre matrix.
            val point = floatArrayOf(event.x, event.y)
            val inverse = Matrix()
            // If the matrix cannot be inverted, invert leaves inverse as the identity, so the view
            // coordinates are used unchanged.
            imageView.imageMatrix.invert(inverse)
            inverse.mapPoints(point)
            centerX = point[0]
            centerY = point[1]
            // Down, move and up events all re-render; the blur is cached, so each one only redoes
            // the per-pixel mix.
            render()
            true
        }
        val seekBar = findViewById<TwoLineSeekBar>(R.id.blurseekbar)
        // The range is 1 to 6 in steps of 1, so the blur radius passed at render runs from 1 to 32
        // pixels.
        seekBar.setValueRange(1f, 6f, 4f, 1f)
        seekBar.setValue(strength.toFloat())
        seekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekStarted() {}
            override fun onSeekChanged(value: Float, lastValue: Float) {}
            override fun onSeekStopped(value: Float, lastValue: Float) {
                strength = value.toInt()
                // Clearing the cache makes the render below blur again at the new strength.
                blurred = null
                render()
            }
        })
        findViewById<View>(R.id.focussavebutton).setOnClickListener { save() }
        findViewById<View>(R.id.focusbackbutton).setOnClickListener { finish() }
        render()
    }

    /** Sharp inside 60% of the radius, blurred outside it, mixed linearly in between. */
    fun render() {
        val w = source.width
        val h = source.height
        val sharp = IntArray(w * h)
        source.getPixels(sharp, 0, w, 0, 0, w, h)
        // The blur runs on a copy, so sharp keeps the original pixels for the mix below. Strength
        // 4 gives a radius of 1 shl 3 = 8.
        val blur = blurred ?: sharp.copyOf().also { ImageFilters.blur(it, w, h, 1 shl (strength - 1)); blurred = it }
        // Output starts fully blurred; only pixels inside the circle are rewritten.
        val out = blur.copyOf()
        // For a 1000×800 photo, radius = 800 × 0.3 = 240 and inner = 144.
        val radius = minOf(w, h) * 0.3f
        val inner = radius * 0.6f
        for (y in 0 until h) {
            val dy = y - centerY
            for (x in 0 until w) {
                val dx = x - centerX
                val d2 = dx * dx + dy * dy
                // Distances are compared squared, so no square root is taken outside the ring.
                if (d2 >= radius * radius) continue
                val i = y * w + x
                if (d2 <= inner * inner) {
                    out[i] = sharp[i]
                    continue
                }
                // t falls from 1 at the inner edge to 0 at the outer one; with radius 240 and
                // inner 144, a distance of 192 gives (240 − 192) / 96 = 0.5.
                val t = (radius - Math.sqrt(d2.toDouble()).toFloat()) / (radius - inner)
                out[i] = ImageFilters.mixColor(out[i], sharp[i], t)
            }
        }
        result = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
        imageView.setImageBitmap(result)
    }

    private fun save() {
        // result is set by every render, including the one at the end of onCreate, so it is
        // non-null once the screen is showing.
        PhotoShareActivity.saveAndStart(this, result!!)
    }
}
