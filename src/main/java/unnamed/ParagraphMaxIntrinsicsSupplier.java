/*
 * Computes, on demand, the largest value of one per-entry float across the ParagraphIntrinsicInfo
 * entries in intrinsics.e. Index 0 compares a.b() and any other index compares a.i.c(). Both run
 * the same linear max search and return 0.0f when the list is empty.
 */
package unnamed;

import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicInfo;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ParagraphMaxIntrinsicsSupplier implements Function0 {
    public final int caseIndex;
    public final MultiParagraphIntrinsics intrinsics;

    public ParagraphMaxIntrinsicsSupplier(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.caseIndex = i;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object paragraphIntrinsicInfo = null;
        switch (this.caseIndex) {
            // The search starts from element 0 and replaces the candidate only when a later value
            // is strictly greater, so on ties the earliest entry wins. For example, values 3, 7, 7
            // pick index 1 and return 7.
            case 0: {
                ArrayList arrayList = this.intrinsics.e;
                if (!arrayList.isEmpty()) {
                    paragraphIntrinsicInfo = arrayList.get(0);
                    float maxValue = ((ParagraphIntrinsicInfo) paragraphIntrinsicInfo).a.b();
                    int lastIndex = CollectionsKt.getLastIndex(arrayList);
                    for (int index = 1; index <= lastIndex; index++) {
                        Object obj = arrayList.get(index);
                        float value = ((ParagraphIntrinsicInfo) obj).a.b();
                        // Float.compare orders NaN above every number, so a NaN value becomes the
                        // maximum once it is reached and is never replaced.
                        if (Float.compare(maxValue, value) < 0) {
                            paragraphIntrinsicInfo = obj;
                            maxValue = value;
                        }
                    }
                }
                // The value is read again from the chosen entry rather than reusing maxValue. For
                // an empty list the candidate stays null and 0.0f is returned.
                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) paragraphIntrinsicInfo;
                if (info != null) {
                    return Float.valueOf(info.a.b());
                }
                return Float.valueOf(0.0f);
            }
            default: {
                // This is the same search as case 0, with a.i.c() as the key.
                ArrayList arrayList = this.intrinsics.e;
                if (!arrayList.isEmpty()) {
                    paragraphIntrinsicInfo = arrayList.get(0);
                    float maxValue = ((ParagraphIntrinsicInfo) paragraphIntrinsicInfo).a.i.c();
                    int lastIndex = CollectionsKt.getLastIndex(arrayList);
                    for (int index = 1; index <= lastIndex; index++) {
                        Object obj = arrayList.get(index);
                        float value = ((ParagraphIntrinsicInfo) obj).a.i.c();
                        if (Float.compare(maxValue, value) < 0) {
                            paragraphIntrinsicInfo = obj;
                            maxValue = value;
                        }
                    }
                }
                ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo) paragraphIntrinsicInfo;
                if (info != null) {
                    return Float.valueOf(info.a.i.c());
                }
                return Float.valueOf(0.0f);
            }
        }
    }
}
