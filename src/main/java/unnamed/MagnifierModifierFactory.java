/*
 * Function1 with two roles, chosen by kind, that build and feed a Compose magnifier. Kind 0 takes
 * a position function and returns a MagnifierElement; kind 1 takes a DpSize, converts both of its
 * dimensions through density.r0 and stores them as an IntSize in the shared MutableState. The
 * element built by kind 0 carries a kind 1 instance made from the same density and state, so
 * whatever that instance receives ends up in the caller's state.
 */
package unnamed;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;
import androidx.compose.foundation.Magnifier_androidKt;
import androidx.compose.foundation.PlatformMagnifierFactory;
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl;
import androidx.compose.foundation.PlatformMagnifierFactoryApi29Impl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagnifierModifierFactory implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState sizeState;

    public MagnifierModifierFactory(Density density, MutableState mutableState, int i) {
        this.kind = i;
        this.density = density;
        this.sizeState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MutableState mutableState = this.sizeState;
        Density density = this.density;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj;
                Modifier.Companion companion = Modifier.Companion;
                // This second instance uses kind 1 with the same density and state, so its branch
                // writes into the MutableState the caller passed in.
                DensityOffsetMapper densityOffsetMapper = new DensityOffsetMapper(1, function0);
                MagnifierModifierFactory magnifierModifierFactory = new MagnifierModifierFactory(density, mutableState, 1);
                PlatformMagnifierFactory.a.getClass();
                SemanticsPropertyKey semanticsPropertyKey = Magnifier_androidKt.a;
                int sdkInt = Build.VERSION.SDK_INT;
                // API level 28 gets the Api28 factory, and every other level gets the Api29 one.
                PlatformMagnifierFactory platformMagnifierFactory = sdkInt == 28 ? PlatformMagnifierFactoryApi28Impl.b : PlatformMagnifierFactoryApi29Impl.b;
                DpSize.b.getClass();
                long j = DpSize.c;
                Dp.b.getClass();
                float f = Dp.c;
                if (platformMagnifierFactory == null) {
                    platformMagnifierFactory = sdkInt == 28 ? PlatformMagnifierFactoryApi28Impl.b : PlatformMagnifierFactoryApi29Impl.b;
                }
                MagnifierElement magnifierElement = new MagnifierElement(densityOffsetMapper, magnifierModifierFactory, j, f, f, platformMagnifierFactory);
                companion.getClass();
                return magnifierElement;
            default:
                // The two density.r0 results are packed into one long, with the low one masked by
                // 4294967295L so a negative int does not sign-extend into the high half; for
                // example, 100 and 50 give (100L << 32) | 50 = 429496729650.
                DpSize dpSize = (DpSize) obj;
                // Width in the high 32 bits, height in the low 32 bits
                long packedValue = (long) density.r0(DpSize.b(dpSize.a)) << 32 | density.r0(DpSize.a(dpSize.a)) & 4294967295L;
                mutableState.setValue(new IntSize(packedValue));
                return Unit.INSTANCE;
        }
    }
}
