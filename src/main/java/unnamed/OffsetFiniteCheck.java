/*
 * A no-argument Boolean function that calls provider.a() afresh on every invoke, so its answer
 * follows the provider's current value.
 */
package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class OffsetFiniteCheck implements Function0 {
    public final int type;
    public final OffsetProvider provider;

    public OffsetFiniteCheck(OffsetProvider provider, int i) {
        this.type = i;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        // true unless the provided offset is the unspecified sentinel
        switch (this.type) {
            case 0:
                // The mask clears some bits before the comparison, so values that differ only in
                // those bits give the same answer.
                return Boolean.valueOf((this.provider.a() & 9223372034707292159L) != 9205357640488583168L);
            default:
                return Boolean.valueOf((this.provider.a() & 9223372034707292159L) != 9205357640488583168L);
        }
    }
}
