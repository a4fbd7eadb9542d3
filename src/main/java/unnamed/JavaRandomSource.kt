/*
 * Each call draws a full 32-bit int from the calling thread's ThreadLocalRandom and passes it
 * through takeUpperBits(bits).
 */
package unnamed

import java.util.concurrent.ThreadLocalRandom
import unnamed.RandomUtils.takeUpperBits

class JavaRandomSource : RandomSource() {
    override fun nextBits(bits: Int): Int = ThreadLocalRandom.current().nextInt().takeUpperBits(bits)
}
