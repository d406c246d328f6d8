/*
 * Maps any int into the range 1 to 127 and back by one, with validity bounded above by a value
 * derived from RangeSeed.
 */
package app.diagnostics;

public final class GfOps extends FieldOps {

    private static final int lowBit = 1;
    private static final int highBit = 128;
    private static final int mask = 127;

    @Override
    public int normalize(int value) {
        // Java's % keeps the dividend's sign, so negatives are shifted up: -1 gives -1, then 126,
        // then 127; 127 gives 0, then 1.
        int mod = value % 127;
        if (mod < 0) {
            mod += 127;
        }
        mod += 1;
        return mod;
    }

    @Override
    public int reduce(int value) {
        return value - 1;
    }

    @Override
    public int degree() {
        return 127;
    }

    @Override
    public boolean isValid(int value) {
        return value >= 1 && value < (RangeSeed.nextInt() ^ 0xb122646a);
    }
}
