/*
 * Deferred lookup of a Kotlin type's classifier. invoke reads the first KType in the stored list
 * and returns its classifier, and both branches of the switch do the same.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class TypeClassifierSupplier2 implements Function0 {
    public final int caseId;
    public final List types;

    public TypeClassifierSupplier2(List list, int i) {
        this.caseId = i;
        this.types = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                SerializerCache serializerCache = SerializersCacheKt.a;
                // The list must not be empty, or get(0) throws IndexOutOfBoundsException. The
                // classifier can be null for types that have none.
                return ((KType) this.types.get(0)).getClassifier();
            default:
                SerializerCache serializerCache2 = SerializersCacheKt.a;
                return ((KType) this.types.get(0)).getClassifier();
        }
    }
}
