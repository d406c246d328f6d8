/*
 * Serves as a two-argument callback whose behavior is chosen by a selector. The cases are a
 * Compose cursor-handle case, removing a saved-vehicle row once a call completes, and recomposing
 * the email sign-up screen's content. The target and index are stored at construction and read on
 * each invoke, and their types must match the selected case or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.bralalin.mobile.orderpickup.SavedVehiclesAdapter;
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiStepCallback implements Function2 {
    /**
     * In the vehicle case this is a row position; in the sign-up case it carries the changed flags
     * passed on to Content.
     */
    public final int index;
    public final Object modifier;
    public final int selector;

    /**
     * This constructor ignores i and always selects case 0.
     */
    public MultiStepCallback(Modifier modifier, int i, int index) {
        this.selector = 0;
        this.modifier = modifier;
        this.index = index;
    }

    public MultiStepCallback(Object target, int index, int selector) {
        this.selector = selector;
        this.modifier = target;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.selector;
        Object target = this.modifier;
        switch (i) {
            case 0:
                // Recomposed the default text cursor handle at the modifier; that composable is
                // internal to Compose foundation.
                throw new ClassCastException("DefaultCursorHandle is internal to Compose foundation");
            case 1: {
                SavedVehiclesAdapter adapter = (SavedVehiclesAdapter) target;
                // Only drop the row when the call finished without an error
                if ((Throwable) second == null) {
                    adapter.vehicles.remove(this.index);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
            default:
                SignUpForEmailsFragment signUpForEmailsFragment = (SignUpForEmailsFragment) target;
                Composer composer2 = (Composer) first;
                int intValue2 = (Integer) second;
                // Recomposes the screen's content with the flags it was first composed with.
                signUpForEmailsFragment.Content(composer2, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
