/*
 * Subclasses report how many particles each time step adds and when they have no more to give.
 */
package unnamed

abstract class ParticleSource {
    /** How many particles to add after dt more seconds. */
    abstract fun newParticles(dt: Float): Int

    abstract fun isFinished(): Boolean
}
