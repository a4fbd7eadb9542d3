// Stands in for the konfetti library's view: draws the builders' particle systems until they are done.
package nl.dionsegijn.konfetti

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import unnamed.KonfettiBuilder

class KonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val systems = ArrayList<KonfettiBuilder>()
    private var lastTime = 0L

    fun start(builder: KonfettiBuilder) {
        if (systems.isEmpty()) lastTime = SystemClock.uptimeMillis()
        systems.add(builder)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        val dt = (now - lastTime) / 1000f
        lastTime = now
        systems.forEach { it.renderSystem.render(canvas, dt) }
        systems.removeAll { it.isDone() }
        if (systems.isNotEmpty()) invalidate()
    }
}
