package unnamed

import java.util.concurrent.ThreadLocalRandom
import unnamed.RandomUtils.rotate

class JavaRandomSource : RandomSource() {
    override fun nextBits(bits: Int): Int = ThreadLocalRandom.current().nextInt().rotate(bits)
}
