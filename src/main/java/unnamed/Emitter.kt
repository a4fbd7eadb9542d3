/*
 * Both properties have private setters, so setInfinite and setDuration are the only way to change
 * them; it starts finite at 2000.
 */
package unnamed

/** Particle life: duration in ms, or never timing out when infinite. */
class Emitter {
    var infinite = false
        private set
    var duration = 2000L
        private set

    fun setInfinite(infinite: Boolean) {
        this.infinite = infinite
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }
}
