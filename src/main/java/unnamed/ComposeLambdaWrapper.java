/*
 * Packs the arguments for one of four composable calls into generic fields and replays that call
 * when Compose invokes it with a composer and an Integer. Each constructor fixes the mode and
 * decides which argument lands in first through fourth, so invoke must cast each field the way its
 * constructor stored it. Modes 0 to 2 forward to a text context-menu provider, a stored composable
 * lambda and a context-menu popup. Mode 3 draws a surface holding a LargeDropdownMenuContent.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.window.PopupPositionProvider;

import com.bralalin.mobile.view.composables.LargeDropdownMenuContent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Never passed in; each constructor sets its own fixed value, from 0 to 3.
     */
    public final int mode;
    /**
     * Caller-supplied int: modes 0 and 2 set bit 0 on it before RecomposeScopeImplKt.a, mode 1
     * sets bit 0 on a's result, and mode 3 hands it to LargeDropdownMenuContent unchanged.
     */
    public final int flags;
    /**
     * What first to fourth hold depends on the mode; the constructors give the mapping.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Mode 3: list in first, composable lambda in second, Function2 in third, state in fourth.
     */
    public ComposeLambdaWrapper(int i, List list, ComposableLambdaImpl composableLambdaImpl, Function2 function2, MutableState mutableState) {
        this.mode = 3;
        this.flags = i;
        this.first = list;
        this.second = composableLambdaImpl;
        this.third = function2;
        this.fourth = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                BasicTextContextMenuProviderKt.a((Modifier) this.first, (ProvidableCompositionLocal) this.second, (Function5) this.third, (ComposableLambdaImpl) this.fourth, composer, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambdaImpl) this.fourth).d(this.first, this.second, this.third, composer2, RecomposeScopeImplKt.a(this.flags) | 1);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ContextMenuUi_androidKt.d((PopupPositionProvider) this.second, (Function0) this.third, (Modifier) this.first, (SavedForLaterResultListener) this.fourth, composer3, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                // The Integer carries change bits: intValue & 1, and whether the low two bits
                // differ from 2, are handed to O; for example, 2 gives false and 3 gives true for
                // that second argument.
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer4;
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    Dp.Companion companion = Dp.b;
                    // second, stored as a ComposableLambdaImpl, is passed on here as a Function6.
                    SurfaceKt.a((Modifier) null, RoundedCornerShapeKt.a(12), 0L, 0L, 0.0f, ComposableLambdaKt.b(1925162644, new LargeDropdownMenuContent(this.flags, (MutableState) this.fourth, (List) this.first, (Function2) this.third, (Function6) this.second), composerImpl), composerImpl, 1572864, 61);
                } else {
                    // When O returns false, nothing is drawn and R is called instead.
                    composerImpl.R();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1: composable lambda in fourth, its three call arguments in first to third.
     */
    public ComposeLambdaWrapper(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, int i) {
        this.mode = 1;
        this.fourth = composableLambdaImpl;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    /**
     * Mode 2: modifier in first, position provider in second, Function0 in third, listener in
     * fourth.
     */
    public ComposeLambdaWrapper(PopupPositionProvider popupPositionProvider, Function0 function0, Modifier modifier, SavedForLaterResultListener savedForLaterResultListener, int i) {
        this.mode = 2;
        this.second = popupPositionProvider;
        this.third = function0;
        this.first = modifier;
        this.fourth = savedForLaterResultListener;
        this.flags = i;
    }

    /**
     * Mode 0: modifier, composition local, Function5 and composable lambda go into first to
     * fourth, in argument order.
     */
    public ComposeLambdaWrapper(Modifier modifier, ProvidableCompositionLocal providableCompositionLocal, Function5 function5, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.mode = 0;
        this.first = modifier;
        this.second = providableCompositionLocal;
        this.third = function5;
        this.fourth = composableLambdaImpl;
        this.flags = i;
    }
}
