/*
 * Turns a stored boolean into a no-argument function: kind 0 returns the flag itself, boxed as
 * Boolean. Kind 1 passes it to PreferenceCenterBottomSheet's switch-state function, and any other
 * kind to PreferenceCenterFragment's adapter function.
 */
package unnamed;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;

import kotlin.jvm.functions.Function0;

public final class PreferenceFlagSupplier implements Function0 {
    public final int kind;
    public final boolean flag;
    public PreferenceFlagSupplier(boolean bl, int i) {
        this.kind = i;
        this.flag = bl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return this.flag;
            }
            case 1: {
                return PreferenceCenterBottomSheet.SwitchState$lambda$18(this.flag);
            }
        }
        return PreferenceCenterFragment.adapter$lambda$20(this.flag);
    }
}
