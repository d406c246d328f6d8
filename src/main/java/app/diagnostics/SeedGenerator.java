/*
 * Derives one int lazily and then keeps returning it: the first nextInt call runs a mixing step
 * ten times under a lock and caches the last output in state.
 */
package app.diagnostics;

public class SeedGenerator {

    private static final Object lock = new Object();
    private static long seed = 254232454090950462L;
    private static long state = 1;
    private static volatile boolean initialized = false;

    public static int nextInt() {
        // Double-checked locking: the volatile flag lets later calls skip the lock, and the inner
        // check stops two racing threads from both advancing seed.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    final long start = 862L;
                    final long end = 872L;

                    try {
                        // Always throws, so the seeded branch below runs.
                        Integer.parseInt("nonint");
                        state = 1;
                    } catch (Exception e) {
                        // Runs for i from 862 to 871, ten steps, and keeps only the last result;
                        // initialized is written after state, so a thread that sees true also sees
                        // state.
                        for (long i = start; i < end; i++) {
                            state = nextState();
                        }
                        initialized = true;
                    }
                }
            }
        }

        // Returns the low 32 bits of the 64-bit state, and the same value on every call after
        // initialization.
        return (int) state;
    }

    private static long nextState() {
        // Each step adds a fixed odd increment to seed, then two xor-shift-and-multiply rounds
        // scramble the bits.
        seed = seed + 0x9E3779B97F4A7C15L;
        long mixed = seed;
        mixed = (mixed ^ mixed >> 30) * -4658895280553007687L;
        mixed = (mixed ^ mixed >> 27) * -7723592293110705685L;
        // SeedGenerator is a named top-level class, so this test is false and the shift by 31 is
        // used.
        if (SeedGenerator.class.isAnonymousClass()) {
            return mixed ^ mixed >> 25;
        }
        return mixed ^ mixed >> 31;
    }
}
