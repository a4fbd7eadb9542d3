package unnamed

import android.content.res.Resources
import java.util.Random

/** A confetti size in dp; each piece gets it in px, varied by up to a quarter. */
class ShapeSize(sizeDp: Int) {
    private val px = sizeDp * Resources.getSystem().displayMetrics.density
    private val random = Random()

    fun randomWidth() = px * (0.75f + random.nextFloat() / 2)

    fun randomHeight() = px * (0.75f + random.nextFloat() / 2)
}
