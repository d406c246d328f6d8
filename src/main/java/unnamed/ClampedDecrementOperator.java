/*
 * IntUnaryOperator that subtracts one but never returns less than zero. Both branches compute the
 * same value, so kind does not change the result.
 */
package unnamed;

import com.melverix.RequestService;

import java.util.function.IntUnaryOperator;

public final class ClampedDecrementOperator implements IntUnaryOperator {
    public final int kind;

    public ClampedDecrementOperator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(int value) {
        switch (this.kind) {
            case 0:
                RequestService requestService = RequestService.INSTANCE;
                // Example: 5 becomes 4, 0 stays 0, and a negative input such as -3 becomes 0.
                return Math.max(value - 1, 0);
            default:
                return Math.max(value - 1, 0);
        }
    }
}
