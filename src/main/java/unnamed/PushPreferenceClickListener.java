/*
 * Click listener for the push preference screen. It forwards the fragment, a checkbox fixed at
 * construction, and the clicked view to one of five static PushPreferenceFragment methods picked
 * by kind. The method always receives that same captured checkbox alongside whichever view was
 * clicked, and the two can differ.
 */
package unnamed;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.messagecenter.PushPreferenceFragment;

public final class PushPreferenceClickListener implements View.OnClickListener {
    public final MaterialCheckBox checkBox;
    public final PushPreferenceFragment fragment;
    public final int kind;

    public PushPreferenceClickListener(PushPreferenceFragment pushPreferenceFragment, MaterialCheckBox materialCheckBox, int i) {
        this.kind = i;
        this.fragment = pushPreferenceFragment;
        this.checkBox = materialCheckBox;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PushPreferenceFragment pushPreferenceFragment = this.fragment;
        MaterialCheckBox materialCheckBox = this.checkBox;
        switch (i) {
            case 0:
                PushPreferenceFragment.m(pushPreferenceFragment, materialCheckBox, view);
                return;
            case 1:
                PushPreferenceFragment.o(pushPreferenceFragment, materialCheckBox, view);
                return;
            case 2:
                PushPreferenceFragment.r(pushPreferenceFragment, materialCheckBox, view);
                return;
            case 3:
                PushPreferenceFragment.n(pushPreferenceFragment, materialCheckBox, view);
                return;
            // Kind 4, and any value outside 0 to 3 including negatives, reaches p.
            default:
                PushPreferenceFragment.p(pushPreferenceFragment, materialCheckBox, view);
                return;
        }
    }
}
