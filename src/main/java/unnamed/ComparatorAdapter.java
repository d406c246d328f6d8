/*
 * One Comparator class whose behavior is picked by kind, with the comparison logic supplied by the
 * delegate object. Kinds 0, 1 and 3 forward to static helpers; kinds 2 and 4 and the default call
 * a function-like delegate and unbox its Number result; kind 5 ranks camera output configs.
 */
package unnamed;

import android.graphics.RectF;
import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.workaround.SurfaceSorter;
import androidx.compose.ui.semantics.SemanticsSortKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.bralalin.mobile.products.service.NativeGeocoder;

import core.bralalin.list.model.RegistryKt;
import core.bralalin.rayslist.model.BargainItem;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to; a mismatch throws
     * ClassCastException on the first compare, not at construction.
     */
    public final Object delegate;

    public ComparatorAdapter(Object delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                return BargainItem.compareWithComparator((LambdaDispatcher2) this.delegate, left, right);
            case 1:
                return MaterialButtonGroup.a((MaterialButtonGroup) this.delegate, (MaterialButton) left, (MaterialButton) right);
            case 2:
                LambdaDispatcher2 function = (LambdaDispatcher2) this.delegate;
                RectF rectF = NativeGeocoder.BOUNDS;
                // The delegate's result is unboxed through Number, so it must return a boxed
                // number; a null result would throw NullPointerException.
                return ((Number) function.invoke(left, right)).intValue();
            case 3:
                return RegistryKt.invokeComparator((TextSaverDispatcher) this.delegate, left, right);
            case 4:
                Function2 comparison = (Function2) this.delegate;
                Comparator[] comparatorArr = SemanticsSortKt.a;
                return ((Number) comparison.invoke(left, right)).intValue();
            case 5:
                SessionConfig.OutputConfig outputConfig = (SessionConfig.OutputConfig) left;
                SessionConfig.OutputConfig outputConfig2 = (SessionConfig.OutputConfig) right;
                // Orders surfaces: Preview first, MediaCodec last, everything else in between
                Class leftClass = outputConfig.e().j;
                int rightRank = 1;
                // Ranks are 0 for Preview, 2 for MediaCodec and 1 for any other class; rightRank
                // starts at 1 for the same default.
                int leftRank = leftClass == MediaCodec.class ? 2 : leftClass == Preview.class ? 0 : 1;
                Class rightClass = outputConfig2.e().j;
                if (rightClass == MediaCodec.class) {
                    rightRank = 2;
                } else if (rightClass == Preview.class) {
                    rightRank = 0;
                }
                // Example: a Preview on the left and a MediaCodec on the right give 0 - 2 = -2, so
                // the Preview sorts first. Two configs of equal rank give 0, so a stable sort
                // keeps their input order.
                return leftRank - rightRank;
            // Every kind above 5, or a negative one, uses this branch.
            default:
                FunctionDispatcher kFunction = (FunctionDispatcher) this.delegate;
                return ((Number) kFunction.invoke(left, right)).intValue();
        }
    }
}
