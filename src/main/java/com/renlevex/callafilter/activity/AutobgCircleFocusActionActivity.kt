package com.renlevex.callafilter.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.renlevex.callafilter.R

import java.io.File

import unnamed.ImageHolder
import unnamed.ImageSaveHelper

import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * Circle focus: a circle of the picked photo stays sharp, the rest is blurred, with a soft edge
 * between them. A touch moves the circle; the seek bar sets the blur strength.
 */
class AutobgCircleFocusActionActivity : AppBaseActivity() {
    private lateinit var source: Bitmap
    private var blurred: Bitmap? = null
    var result: Bitmap? = null
    var centerX = 0f
    var centerY = 0f
    // Number of halvings the blur goes down before it scales back up.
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
        centerX = bitmap.width / 2f
        centerY = bitmap.height / 2f
        setContentView(R.layout.activity_circle_focus)
        imageView = findViewById(R.id.focusimageview)
        imageView.setOnTouchListener { _, event ->
            // View point → bitmap point through the image's fit-centre matrix.
            val point = floatArrayOf(event.x, event.y)
            val inverse = Matrix()
            imageView.imageMatrix.invert(inverse)
            inverse.mapPoints(point)
            centerX = point[0]
            centerY = point[1]
            render()
            true
        }
        val seekBar = findViewById<TwoLineSeekBar>(R.id.blurseekbar)
        seekBar.setValueRange(1f, 6f, 4f, 1f)
        seekBar.setValue(strength.toFloat())
        seekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekStarted() {}
            override fun onSeekChanged(value: Float, lastValue: Float) {}
            override fun onSeekStopped(value: Float, lastValue: Float) {
                strength = value.toInt()
                blurred = null
                render()
            }
        })
        findViewById<View>(R.id.focussavebutton).setOnClickListener { save() }
        findViewById<View>(R.id.focusbackbutton).setOnClickListener { finish() }
        render()
    }

    /** Halves the picture [strength] times (each a 2x2 average) and scales it back up in steps. */
    private fun blur(src: Bitmap): Bitmap {
        var b = src
        repeat(strength) { b = Bitmap.createScaledBitmap(b, maxOf(1, b.width / 2), maxOf(1, b.height / 2), true) }
        repeat(strength - 1) { b = Bitmap.createScaledBitmap(b, b.width * 2, b.height * 2, true) }
        return Bitmap.createScaledBitmap(b, src.width, src.height, true)
    }

    /** Sharp inside 60% of the radius, blurred outside it, mixed linearly in between. */
    fun render() {
        val w = source.width
        val h = source.height
        val blur = blurred ?: blur(source).also { blurred = it }
        val sharp = IntArray(w * h)
        val out = IntArray(w * h)
        source.getPixels(sharp, 0, w, 0, 0, w, h)
        blur.getPixels(out, 0, w, 0, 0, w, h)
        val radius = minOf(w, h) * 0.3f
        val inner = radius * 0.6f
        for (y in 0 until h) {
            val dy = y - centerY
            for (x in 0 until w) {
                val dx = x - centerX
                val d2 = dx * dx + dy * dy
                if (d2 >= radius * radius) continue
                val i = y * w + x
                if (d2 <= inner * inner) {
                    out[i] = sharp[i]
                    continue
                }
                val t = (radius - Math.sqrt(d2.toDouble()).toFloat()) / (radius - inner)
                var mixed = 0
                for (shift in 0..24 step 8) {
                    val a = sharp[i] shr shift and 0xff
                    val b = out[i] shr shift and 0xff
                    mixed = mixed or ((a * t + b * (1 - t)).toInt() shl shift)
                }
                out[i] = mixed
            }
        }
        result = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
        imageView.setImageBitmap(result)
    }

    private fun save() {
        ImageSaveHelper.saveBitmap(this, result!!, true, null, object : ImageSaveHelper.SaveCallback {
            override fun onSaveDone(succeed: Boolean, path: String) {
                if (succeed) PhotoShareActivity.start(this@AutobgCircleFocusActionActivity, File(path))
                else Toast.makeText(this@AutobgCircleFocusActionActivity, R.string.save_failed_new, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
