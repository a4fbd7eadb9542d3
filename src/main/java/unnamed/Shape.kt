package unnamed

// One set of shapes for the confetti (RECT, CIRCLE) and the doodle (HAND_WRITE); not an enum, so
// Particle's when over two of them stays valid.
class Shape private constructor() {
    companion object {
        @JvmField val RECT = Shape()
        @JvmField val CIRCLE = Shape()
        @JvmField val HAND_WRITE = Shape()
    }
}
