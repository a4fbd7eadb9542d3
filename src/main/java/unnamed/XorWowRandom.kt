/*
 * Each nextInt shifts the state words down one slot, mixes the old x and v into a new v, and
 * returns that value plus addend, which grows by 362437 per call. nextBits keeps the upper bits of
 * the result.
 */
package unnamed

import unnamed.RandomUtils.takeUpperBits

/**
 * Xorshift generator with an added Weyl sequence.
 */
class XorWowRandom(private var x: Int, private var y: Int, private var z: Int, private var w: Int, private var v: Int, private var addend: Int) : RandomSource() {
    init {
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }
        repeat(64) { nextInt() }
    }

    /**
     * Setting v to x.inv() keeps the state non-zero for any seed pair.
     */
    constructor(x: Int, y: Int) : this(x, y, 0, 0, x.inv(), (x shl 10) xor (y ushr 4))

    override fun nextBits(bits: Int): Int = nextInt().takeUpperBits(bits)


    fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }
}
