/*
 * Forwards a switch's checked changes to one of two static handlers chosen at construction:
 * selector 0 goes to AccountSettingsFragment.onBiometricsToggled and anything else to
 * TextMessageFragment.onOptInChanged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.bralalin.mobile.account.features.AccountSettingsFragment;
import com.bralalin.mobile.preferencecenter.TextMessageFragment;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int selector;

    public CheckedChangeListener2(int i) {
        this.selector = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The button and its new state are passed on unchanged; the selector is the only state
        // kept.
        switch (this.selector) {
            case 0:
                AccountSettingsFragment.onBiometricsToggled(compoundButton, z);
                return;
            default:
                TextMessageFragment.onOptInChanged(compoundButton, z);
                return;
        }
    }
}
