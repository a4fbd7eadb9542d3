package unnamed

import java.util.Random

/** Start positions: x and y each in [min, max], or min when max is null. */
class PositionGenerator(private val random: Random) {
    private var xMin = 0f
    private var xMax: Float? = null
    private var yMin = 0f
    private var yMax: Float? = null

    fun setXRange(min: Float, max: Float?) {
        xMin = min
        xMax = max
    }

    fun setYRange(min: Float, max: Float?) {
        yMin = min
        yMax = max
    }

    private fun between(min: Float, max: Float?) = if (max == null) min else min + random.nextFloat() * (max - min)

    fun position() = Vector(between(xMin, xMax), between(yMin, yMax))
}
