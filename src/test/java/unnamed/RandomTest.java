/*
 * Checks that seeded random sources repeat exactly for equal seeds, differ for another seed, and
 * keep every value in range. Over 200 rounds, two sources seeded with 42 are drawn in lockstep
 * with one seeded with 43 and with the shared default source.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class RandomTest {
    @Test
    public void seededSourcesRepeatAndValuesStayInRange() {
        RandomSource a = RandomUtils.INSTANCE.fromSeed(42L);
        RandomSource b = RandomUtils.INSTANCE.fromSeed(42L);
        RandomSource other = RandomUtils.INSTANCE.fromSeed(43L);
        RandomSource shared = RandomSource.Companion.getDefaultInstance();
        assertTrue(RandomSource.Companion.getShared() instanceof JavaRandomSource);
        boolean differs = false;
        for (int i = 0; i < 200; i++) {
            int bits = a.nextBits(5);
            assertEquals(bits, b.nextBits(5));
            // nextBits(5) must fall in 0..31, which is below 2 to the 5th.
            assertTrue(bits >= 0 && bits < 32);
            float f = a.nextFloat();
            assertEquals(f, b.nextFloat(), 0f);
            assertTrue(f >= 0f && f < 1f);
            // One differing float out of 200 is enough to show that seed 43 gives a different
            // sequence.
            differs |= f != other.nextFloat();
            int s = shared.nextBits(3);
            assertTrue(s >= 0 && s < 8);
            float g = shared.nextFloat();
            assertTrue(g >= 0f && g < 1f);
        }
        assertTrue(differs);
        // Asking for zero bits must give 0.
        assertEquals(0, shared.nextBits(0));
    }
}
