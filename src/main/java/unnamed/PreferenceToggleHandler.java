/*
 * Handles a switch toggle by unboxing the Boolean argument and passing it, with the captured
 * callback and MutableState, to onSwitchToggled on PreferenceCenterBottomSheet for id 0 or on
 * PreferenceCenterFragment for any other id. The chosen handler's return value is returned as is.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceToggleHandler implements Function1 {
    public final /* synthetic */ int id;
    public final /* synthetic */ Function2 callback;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ PreferenceToggleHandler(Function2 function2, MutableState mutableState, int i) {
        this.id = i;
        this.callback = function2;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        // Unboxing happens before the id is checked, so a null argument throws
        // NullPointerException whichever handler was chosen.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return PreferenceCenterBottomSheet.onSwitchToggled(this.callback, this.state, booleanValue);
            default:
                return PreferenceCenterFragment.onSwitchToggled(this.callback, this.state, booleanValue);
        }
    }
}
