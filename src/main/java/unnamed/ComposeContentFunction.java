/*
 * Restart lambda for composables. Each instance stores two objects, a changed-flags int and a
 * mode. When Compose calls it with a Composer and an int, it re-runs the matching composable with
 * those objects. Modes 0 to 4 and the default call library composables and return Unit. Modes 5 to
 * 12 forward to static content builders on the preference center bottom sheet and fragment and
 * return their result. The types of first and second must match the mode, or the casts throw
 * ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;

import core.bralalin.preferencecenter.model.PreferenceLayout;
import core.bralalin.preferencecenter.model.Subscription;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentFunction implements Function2 {

    /**
     * Flags stored when the lambda was built. Library branches pass them through
     * updateChangedFlags; preference branches pass them in unchanged.
     */
    public final int changedFlags;

    public final Object first;

    public final Object second;

    /**
     * Selects the branch in invoke. Any value outside 0 to 12 takes the default ProvideTextStyle
     * branch.
     */
    public final int mode;

    public ComposeContentFunction(Object obj, int i, int i2, Object obj2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The Integer argument that follows is unboxed and dropped; only the stored flags
                // reach InlineChildren.
                Composer p = (Composer) obj;
                ((Integer) obj2).intValue();
                AnnotatedString annotatedString = (AnnotatedString) this.first;
                List list = (List) this.second;
                // The lowest bit is set before the update. For example, stored flags of 6 become 6
                // | 1 = 7, and that goes into updateChangedFlags.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AnnotatedStringResolveInlineContentKt.InlineChildren(annotatedString, list, p, a);
                return Unit.INSTANCE;
            case 1:
                Composer p2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.first;
                // Here the bit is ORed in after updateChangedFlags, not before as in the other
                // library branches. The stored second object is passed to the lambda as its first
                // argument.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                composableLambdaImpl.invoke(this.second, p2, a2);
                return Unit.INSTANCE;
            case 2:
                Composer p3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProvidedValue providedValue = (ProvidedValue) this.first;
                Function2 function2 = (Function2) this.second;
                // The single-ProvidedValue overload; mode 3 uses the array overload for several
                // values at once.
                CompositionLocalKt.CompositionLocalProvider(providedValue, function2, p3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer p4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProvidedValue[] providedValueArr = (ProvidedValue[]) this.first;
                Function2 function22 = (Function2) this.second;
                CompositionLocalKt.CompositionLocalProvider(providedValueArr, function22, p4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                // Here and in the default branch, the Integer is only null-checked through
                // getClass, not unboxed. A null second argument still throws NullPointerException.
                Composer p5 = (Composer) obj;
                ((Integer) obj2).getClass();
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.first;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.second;
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContextMenu_androidKt.ContextMenuArea(textFieldSelectionManager, composableLambdaImpl2, p5, a3);
                return Unit.INSTANCE;
            case 5:
                Composer p6 = (Composer) obj;
                // From mode 5 onward, the call's int is kept and passed as the last argument after
                // the Composer. The stored flags go in unchanged before the Composer. For example,
                // stored 3 with a call int of 1 gives (first, second, 3, composer, 1).
                int intValue = ((Integer) obj2).intValue();
                return PreferenceCenterBottomSheet.preferenceLayoutContent((PreferenceCenterBottomSheet) this.first, (PreferenceLayout) this.second, this.changedFlags, p6, intValue);
            case 6:
                Composer p7 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PreferenceCenterBottomSheet.subscriptionContent((PreferenceCenterBottomSheet) this.first, (Subscription) this.second, this.changedFlags, p7, intValue2);
            case 7:
                Composer p8 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return PreferenceCenterBottomSheet.listContent((PreferenceCenterBottomSheet) this.first, (List) this.second, this.changedFlags, p8, intValue3);
            case 8:
                Composer p9 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return PreferenceCenterFragment.textContent((PreferenceCenterFragment) this.first, (String) this.second, this.changedFlags, p9, intValue4);
            case 9:
                Composer p10 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return PreferenceCenterFragment.listContent((PreferenceCenterFragment) this.first, (List) this.second, this.changedFlags, p10, intValue5);
            case 10:
                Composer p11 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return PreferenceCenterFragment.subscriptionContent((PreferenceCenterFragment) this.first, (Subscription) this.second, this.changedFlags, p11, intValue6);
            case 11:
                Composer p12 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return PreferenceCenterFragment.preferenceLayoutContent((PreferenceCenterFragment) this.first, (PreferenceLayout) this.second, this.changedFlags, p12, intValue7);
            case 12:
                Composer p13 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return PreferenceCenterFragment.actionContent((PreferenceCenterFragment) this.first, (Function0) this.second, this.changedFlags, p13, intValue8);
            // Reached for mode 13 and for any other unmatched mode; first must then be a TextStyle
            // and second a Function2.
            default:
                Composer p14 = (Composer) obj;
                ((Integer) obj2).getClass();
                TextStyle textStyle = (TextStyle) this.first;
                Function2 function23 = (Function2) this.second;
                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextKt.ProvideTextStyle(textStyle, function23, p14, a4);
                return Unit.INSTANCE;
        }
    }
}
