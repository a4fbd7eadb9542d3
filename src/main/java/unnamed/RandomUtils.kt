package unnamed

object RandomUtils {
    /**
     * The low 32 bits of seed become x and the high 32 bits become y.
     */
    fun fromSeed(seed: Long): RandomSource =
        XorWowRandom(seed.toInt(), seed.shr(32).toInt())

    // Takes the upper [bits] bits of this value; yields 0 when bits is 0.
    fun Int.takeUpperBits(bits: Int): Int =
        ushr(32 - bits) and (-bits).shr(31)
}
