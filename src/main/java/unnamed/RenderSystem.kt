package unnamed

import android.graphics.Canvas
import java.util.Random

class RenderSystem(
    private val position: PositionGenerator,
    private val angle: AngleGenerator,
    private val sizes: Array<ShapeSize>,
    private val shapes: Array<Shape>,
    private val colors: IntArray,
    private val emitter: Emitter,
    private val source: ParticleSource
) {
    private val random = Random()
    // Given to each particle once, as a constant pull (Particle keeps adding its acceleration).
    private val gravity = Vector(0f, 1f)
    val particles = ArrayList<Particle>()

    /** Adds the source's new particles, moves and draws all, and drops the finished ones. */
    fun render(canvas: Canvas, dt: Float) {
        repeat(source.newParticles(dt)) {
            val particle = Particle(position.position(), colors[random.nextInt(colors.size)],
                sizes[random.nextInt(sizes.size)], shapes[random.nextInt(shapes.size)],
                if (emitter.infinite) Long.MAX_VALUE else emitter.duration, velocity = angle.velocity())
            particle.applyForce(gravity)
            particles.add(particle)
        }
        particles.forEach { it.draw(canvas, dt) }
        particles.removeAll { it.isDone }
    }

    fun isDone() = source.isFinished() && particles.isEmpty()
}
