/*
 * Models one confetti piece that moves, spins and fades while drawing itself on an Android Canvas.
 * Each frame, draw runs update and then render. update adds acceleration to velocity, moves
 * position by velocity times 60·dt, and counts lifetime down by 1000·dt; once lifetime is no
 * longer positive, it fades alpha instead. render skips pieces that are off screen and paints the
 * rotated shape, and isDone becomes true once alpha reaches 0.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import java.util.Random

class Particle(
    private var position: Vector,
    private val color: Int,
    private val shapeSize: ShapeSize,
    private val shape: Shape,
    private var lifetime: Long = -1,
    private val fadeOut: Boolean = true,
    private var acceleration: Vector = Vector(0F, 0F),
    private var velocity: Vector = Vector()
) {

    /**
     * Width and height are drawn once from shapeSize. Width scales incoming forces, and height
     * sets the drawn extent.
     */
    private val width = shapeSize.randomWidth()
    private val height = shapeSize.randomHeight()
    private val paint = Paint()

    private var rotationSpeed = 1F
    private var rotation = 0F
    private var remainingHeight = height
    private val bounds = RectF()

    private val speedFactor = 60F

    private var alpha = 255

    init {
        // rotation speed scales with the screen density
        val minRotationSpeed = Resources.getSystem().displayMetrics.density * 0.29F
        // With density 2, the minimum speed is 0.58 and rotationSpeed falls in [0.58, 2.32).
        rotationSpeed = 3 * minRotationSpeed * Random().nextFloat() + minRotationSpeed
        paint.color = color
    }

    fun getSize(): Float = height

    val isDone: Boolean get() = alpha <= 0

    fun applyForce(force: Vector) {
        val scaledForce = force.copy()
        // Dividing by width makes wider pieces gain less acceleration from the same force.
        scaledForce.divide(width)
        acceleration.add(scaledForce)
    }

    fun updateFade(dt: Float) {
        if (fadeOut) {
            // At dt = 1/60, each call removes 5 alpha, so a piece fades from 255 to 0 in 51
            // frames; without fadeOut, it vanishes at once.
            alpha = if (alpha - 5 * dt * speedFactor < 0) 0 else alpha- (5 * dt * speedFactor).toInt()
        } else {
            alpha = 0
        }
    }



    fun draw(canvas: Canvas, dt: Float) {
        update(dt)
        render(canvas)
    }

    fun update(dt: Float) {
        velocity.add(acceleration)
        val distance = velocity.copy()
        distance.multiply(speedFactor * dt)
        position.add(distance)
        // The default lifetime of -1, or any lifetime that has run out, fades at once, while a
        // positive lifetime delays fading.
        if (lifetime <= 0) {
            updateFade(dt)
        } else {
            lifetime -= (1000 * dt).toLong()
        }
        rotation += rotationSpeed * dt * speedFactor
        if (rotation >= 360) {
            rotation = 0F
        }
        // remainingHeight shrinks as the piece spins and wraps back to height, which drives the
        // horizontal squash in render.
        remainingHeight -= rotationSpeed * dt * speedFactor
        if (remainingHeight < 0) {
            remainingHeight = height
        }
    }

    fun render(canvas: Canvas) {
        // A piece below the canvas bottom has its lifetime zeroed so that the next update starts
        // fading it.
        if (position.y > canvas.height) {
            lifetime = 0
            return
        }
        if (position.x > canvas.width || position.x + height < 0 || position.y + height < 0) {
            return
        }

        // Calculate horizontal scale
        var wiperStart = position.x + (height - remainingHeight)
        var wiperStop = position.x + remainingHeight

        // Swaps the two values arithmetically so that left ≤ right; for example, height 16 and
        // remainingHeight 4 give x+12 and x+4, which become x+4 to x+12.
        if (wiperStart > wiperStop) {
            wiperStart += wiperStop
            wiperStop = wiperStart - wiperStop
            wiperStart -= wiperStop
        }

        paint.alpha = alpha
        bounds.set(wiperStart, position.y, wiperStop, position.y + height)
        canvas.save()
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY())
        when (shape) {
            Shape.RECT -> canvas.drawRect(bounds, paint)
            Shape.CIRCLE -> canvas.drawOval(bounds, paint)
        }
        canvas.restore()
    }
}
