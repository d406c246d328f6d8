/*
 * Function0 that applies a stored boolean to a Compose MutableState through a static updateState
 * helper and returns that helper's result. Kind 0 uses PreferenceCenterBottomSheet's helper and
 * every other kind uses PreferenceCenterFragment's. The same flag and state are passed on every
 * invocation.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;

import kotlin.jvm.functions.Function0;

public final class PreferenceStateFunction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final MutableState state;

    public PreferenceStateFunction(boolean flag, MutableState state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PreferenceCenterBottomSheet.updateState(this.flag, this.state);
            default:
                return PreferenceCenterFragment.updateState(this.flag, this.state);
        }
    }
}
