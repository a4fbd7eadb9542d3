package unnamed

import java.util.Random

/** Start velocities: a direction between the angles (radians) and a speed between the rotations. */
class AngleGenerator(private val random: Random) {
    private var minAngle = 0.0
    private var maxAngle = 0.0
    private var minRotation = 0f
    private var maxRotation = 0f

    fun setMinAngle(angle: Double) {
        minAngle = angle
    }

    fun setMaxAngle(angle: Double) {
        maxAngle = angle
    }

    fun setMinRotation(rotation: Float) {
        minRotation = rotation
    }

    fun setMaxRotation(rotation: Float) {
        maxRotation = rotation
    }

    fun velocity(): Vector {
        val angle = minAngle + random.nextDouble() * (maxAngle - minAngle)
        val speed = minRotation + random.nextFloat() * (maxRotation - minRotation)
        return Vector((Math.cos(angle) * speed).toFloat(), (Math.sin(angle) * speed).toFloat())
    }
}
