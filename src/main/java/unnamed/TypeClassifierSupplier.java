/*
 * Works on a captured ArrayList. Variant 0 returns the classifier of the first KType. Any other
 * variant returns the list with one leading and one trailing empty segment removed.
 */
package unnamed;

import io.ktor.http.Url;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TypeClassifierSupplier implements Function0 {
    public final int variant;
    public final ArrayList list;

    public TypeClassifierSupplier(int i, ArrayList arrayList) {
        this.variant = i;
        this.list = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        int start = 0;
        ArrayList arrayList = this.list;
        switch (i) {
            case 0:
                // Throws IndexOutOfBoundsException when the list is empty.
                return ((KType) arrayList.get(0)).getClassifier();
            default:
                Url.Companion companion = Url.Companion;
                // This check must come first because first and last throw on an empty list.
                if (arrayList.isEmpty()) {
                    return CollectionsKt.emptyList();
                }
                // Drop a leading and a trailing empty segment
                if (((CharSequence) CollectionsKt.first(arrayList)).length() == 0 && arrayList.size() > 1) {
                    start = 1;
                }
                // The end index is lastIndex if the last element is empty, otherwise the size. For
                // example, ["", "a", ""] gives subList(1, 2) = ["a"], [""] keeps start at 0 and
                // gives subList(0, 0), and ["", ""] gives subList(1, 1).
                int lastIndex = ((CharSequence) CollectionsKt.last(arrayList)).length() == 0 ? CollectionsKt.getLastIndex(arrayList) : CollectionsKt.getLastIndex(arrayList) + 1;
                // subList returns a view backed by the captured list, so later changes to that
                // list show through the returned result.
                return arrayList.subList(start, lastIndex);
        }
    }
}
