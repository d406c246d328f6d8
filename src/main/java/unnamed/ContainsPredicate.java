/*
 * Wraps a collection as a Function1 that returns a Boolean. Variants 0 and 1 report whether the
 * collection contains the argument. Variant 2 passes the collection and the argument to
 * SequencesKt___SequencesKt$minus$3.a. Any other variant treats the argument as a List and keeps
 * only the collection's elements in it.
 */
package unnamed;

import android.os.Parcelable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt$minus$3;

public final class ContainsPredicate implements Function1 {
    public final int variant;
    public final Collection collection;

    public ContainsPredicate(Collection collection, int variant) {
        this.variant = variant;
        this.collection = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean contains;
        switch (this.variant) {
            case 0: {
                int i = AbstractPersistentList.a;
                contains = this.collection.contains(obj);
                break;
            }
            case 1: {
                int i = PersistentVectorBuilder.i;
                contains = this.collection.contains(obj);
                break;
            }
            case 2:
                contains = SequencesKt___SequencesKt$minus$3.a(this.collection, obj);
                break;
            default:
                List list = (List) obj;
                Parcelable.Creator creator = SnapshotStateList.CREATOR;
                // retainAll changes the passed list in place and returns true only if it removed
                // something. For example, list [a, b, c] with collection {a, c} becomes [a, c] and
                // gives true; running it again gives false.
                contains = list.retainAll(this.collection);
                break;
        }
        // The primitive result is boxed because Function1 returns an Object.
        return Boolean.valueOf(contains);
    }
}
