/*
 * Collects confetti settings through chainable setters, each returning the builder: position
 * range, angle and speed, colors, sizes, shapes and emitter options. Calling start, or emit which
 * wraps it, builds a RenderSystem from the current settings and then hands the builder to the
 * KonfettiView. Setters therefore have to run before start to take effect. The colors, sizes and
 * shapes setters replace their arrays rather than filling them, so a RenderSystem that is already
 * built keeps the arrays it was given.
 */
package unnamed

import android.graphics.Color
import java.util.Random
import nl.dionsegijn.konfetti.KonfettiView

class KonfettiBuilder(private val konfettiView: KonfettiView) {

    private val random: Random = Random()
    var position = PositionGenerator(random)
        private set
    var angle = AngleGenerator(random)
        private set
    private var colors = intArrayOf(Color.RED)
    private var sizes = arrayOf(ShapeSize(16))
    private var shapes = arrayOf(Shape.RECT)
    var emitter = Emitter()
        private set
    /**
     * Assigned only in start, so calling isDone before start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var renderSystem: RenderSystem
        private set

    fun setPosition(xMin: Float, xMax: Float?, yMin: Float, yMax: Float?): KonfettiBuilder {
        position.setXRange(xMin, xMax)
        position.setYRange(yMin, yMax)
        return this
    }

    fun setColors(colors: List<Int>): KonfettiBuilder {
        this.colors = colors.toIntArray()
        return this
    }

    fun setAngleRange(min: Double, max: Double): KonfettiBuilder {
        // Callers pass degrees, and the angle generator receives them converted to radians.
        angle.setMinAngle(Math.toRadians(min))
        angle.setMaxAngle(Math.toRadians(max))
        return this
    }

    fun setSpeed(minSpeed: Float, maxSpeed: Float): KonfettiBuilder {
        angle.setMinSpeed(minSpeed)
        angle.setMaxSpeed(maxSpeed)
        return this
    }

    fun setEmitterInfinite(infinite: Boolean): KonfettiBuilder {
        emitter.setInfinite(infinite)
        return this
    }

    fun setEmitterDuration(duration: Long): KonfettiBuilder {
        emitter.setDuration(duration)
        return this
    }

    fun emit(amount: Int, duration: Long) {
        // This local ParticleEmitter shadows the emitter property; the property is still the one
        // passed to RenderSystem.
        val emitter = ParticleEmitter()
        emitter.emit(amount, duration)
        start(emitter)
    }

    fun start(source: ParticleSource) {
        //build RenderSystem and start building system
        renderSystem = RenderSystem(position, angle, sizes, shapes, colors, emitter, source)
        build()
    }

    fun build() {
        konfettiView.start(this)
    }

    fun isDone(): Boolean {
        return renderSystem.isDone()
    }

    fun setSizes(vararg sizes: ShapeSize): KonfettiBuilder {
        // Spreads the vararg into a new array, so calling it with no arguments stores an empty
        // array.
        this.sizes = arrayOf(*sizes)
        return this
    }

    fun setShapes(vararg shapes: Shape): KonfettiBuilder {
        this.shapes = arrayOf(*shapes)
        return this
    }

}
