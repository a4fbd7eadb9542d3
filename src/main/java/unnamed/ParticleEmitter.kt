/*
 * emit sets the total and the spread. Each newParticles call returns only the particles newly due,
 * so the counts summed over all calls come to exactly amount.
 */
package unnamed

/** Gives amount particles spread evenly over duration ms (all at once for 0). */
class ParticleEmitter : ParticleSource() {
    private var amount = 0
    private var duration = 0L
    private var elapsed = 0f
    private var created = 0

    fun emit(amount: Int, duration: Long) {
        this.amount = amount
        this.duration = duration
    }

    override fun newParticles(dt: Float): Int {
        elapsed += dt * 1000
        // Counts are truncated to whole particles. Amount 10 over 1000 ms, in 0.25 s steps, gives
        // 2, 3, 2, 3.
        val due = if (elapsed >= duration) amount else (amount * elapsed / duration).toInt()
        val count = due - created
        created = due
        return count
    }

    override fun isFinished() = created >= amount
}
