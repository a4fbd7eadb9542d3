package unnamed

import android.graphics.Color
import java.util.Random
import nl.dionsegijn.konfetti.KonfettiView

class KonfettiBuilder(private val konfettiView: KonfettiView) {

    private val random: Random = Random()
    var speed = SpeedGenerator(random)
        private set
    var angle = AngleGenerator(random)
        private set
    private var colors = intArrayOf(Color.RED)
    private var sizes = arrayOf(ShapeSize(16))
    private var shapes = arrayOf(Shape.RECT)
    var emitter = Emitter()
        private set
    /**
     * Set only by start; calling isDone before it throws UninitializedPropertyAccessException.
     */
    lateinit var renderSystem: RenderSystem
        private set

    fun setSpeed(xMin: Float, xMax: Float?, yMin: Float, yMax: Float?): KonfettiBuilder {
        speed.setXRange(xMin, xMax)
        speed.setYRange(yMin, yMax)
        return this
    }

    fun setColors(colors: List<Int>): KonfettiBuilder {
        this.colors = colors.toIntArray()
        return this
    }

    fun setAngleRange(min: Double, max: Double): KonfettiBuilder {
        // Takes degrees and stores radians.
        angle.setMinAngle(Math.toRadians(min))
        angle.setMaxAngle(Math.toRadians(max))
        return this
    }

    fun setRotation(minRotation: Float, maxRotation: Float): KonfettiBuilder {
        angle.setMinRotation(minRotation)
        angle.setMaxRotation(maxRotation)
        return this
    }

    fun setEmitterInfinite(infinite: Boolean): KonfettiBuilder {
        emitter.setInfinite(infinite)
        return this
    }

    fun setEmitterDuration(dur: Long): KonfettiBuilder {
        emitter.setDuration(dur)
        return this
    }

    fun emit(amount: Int, duration: Long) {
        // This local ParticleEmitter is the particle source; the emitter property, set by
        // setEmitterInfinite and setEmitterDuration, is passed separately.
        val emitter = ParticleEmitter()
        emitter.emit(amount, duration)
        start(emitter)
    }

    fun start(source: ParticleSource) {
        //build RenderSystem and start building system
        renderSystem = RenderSystem(speed, angle, sizes, shapes, colors, emitter, source)
        build()
    }

    fun build() {
        konfettiView.start(this)
    }

    fun isDone(): Boolean {
        return renderSystem.isDone()
    }

    /**
     * Replaces the defaults entirely; an empty call leaves no sizes.
     */
    fun setSizes(vararg sizes: ShapeSize): KonfettiBuilder {
        this.sizes = sizes.filterIsInstance<ShapeSize>().toTypedArray()
        return this
    }

    fun setShapes(vararg shapes: Shape): KonfettiBuilder {
        this.shapes = shapes.filterIsInstance<Shape>().toTypedArray()
        return this
    }

}
