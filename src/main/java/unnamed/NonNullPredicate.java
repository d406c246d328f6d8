/*
 * A Guava predicate that accepts, by kind, map entries whose key is non-null or strings that are
 * non-null.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate { public final int kind; public NonNullPredicate(int n) { this.kind = n; }
    @Override
    public final boolean apply(Object object) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry)object;
                return entry.getKey() != null;
            default:
                // A non-null argument that is not a String throws ClassCastException instead of
                // returning.
                String charSequence = (String)object;
                return charSequence != null;
        }
    }
}
