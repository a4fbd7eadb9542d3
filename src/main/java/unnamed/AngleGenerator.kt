/*
 * Draws random start velocities. The angle and the speed are each picked uniformly within their
 * ranges, then turned into x and y parts with cos and sin.
 */
package unnamed

import java.util.Random

/** Start velocities: a direction between the angles (radians) and a speed between the min and max speed. */
class AngleGenerator(private val random: Random) {
    private var minAngle = 0.0
    private var maxAngle = 0.0
    private var minSpeed = 0f
    private var maxSpeed = 0f

    fun setMinAngle(angle: Double) {
        minAngle = angle
    }

    fun setMaxAngle(angle: Double) {
        maxAngle = angle
    }

    fun setMinSpeed(speed: Float) {
        minSpeed = speed
    }

    fun setMaxSpeed(speed: Float) {
        maxSpeed = speed
    }

    fun velocity(): Vector {
        // All bounds start at zero, so velocity() returns (0, 0) until the setters are called.
        val angle = minAngle + random.nextDouble() * (maxAngle - minAngle)
        val speed = minSpeed + random.nextFloat() * (maxSpeed - minSpeed)
        // With angles 0 to π/2 and speeds 2 to 4, draws of 0.5 give angle π/4 and speed 3, which
        // is about (2.12, 2.12).
        return Vector((Math.cos(angle) * speed).toFloat(), (Math.sin(angle) * speed).toFloat())
    }
}
