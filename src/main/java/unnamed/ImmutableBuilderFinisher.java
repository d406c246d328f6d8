/*
 * Finishes a Guava builder: mode 0 treats the input as an ImmutableList.Builder and calls its j
 * method, and any other mode treats it as an ImmutableSet.Builder and calls l.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.function.Function;

public final class ImmutableBuilderFinisher implements Function {
    public final int mode;

    public ImmutableBuilderFinisher(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The input must match the builder type for the mode, or the cast throws a
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return ((ImmutableList.Builder) obj).j();
            default:
                return ((ImmutableSet.Builder) obj).l();
        }
    }
}
