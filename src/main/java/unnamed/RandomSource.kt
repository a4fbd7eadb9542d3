package unnamed

/**
 * A source for random values built on [nextBits].
 */
public abstract class RandomSource {
    /**
     * Provides the next random bits.
     *
     * @param bits number of random bits to return
     * @return an [Int] holding [bits] random bits
     */
    public abstract fun nextBits(bits: Int): Int

    /**
     * For 24 bits the result lies in [0, 1); e.g. 8388608 / 16777216 = 0.5.
     */
    public open fun nextFloat(): Float = nextBits(24) / (1 shl 24).toFloat()

    // Delegates to the shared instance.
    public class DefaultRandomSource : RandomSource() {
        override fun nextBits(bits: Int): Int  = shared.nextBits(bits)
        override fun nextFloat(): Float = shared.nextFloat()
    }

    public object ConstantRandomSource : RandomSource() {
        override fun nextBits(bits: Int): Int = defaultInstance.nextBits(bits)
    }

    public companion object {
        /**
         * Default randomness source, delegating to the shared instance.
         */
        public val defaultInstance: RandomSource = DefaultRandomSource()

        /**
         * Created once from the holder's factory; DefaultRandomSource and ConstantRandomSource
         * both draw from it.
         */
        private val shared =
            RandomFactoryHolder.instance.create()

        public fun getShared() = shared
    }
}
