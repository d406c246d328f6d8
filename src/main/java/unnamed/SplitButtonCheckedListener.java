/*
 * Forwards every checked-state change of a MaterialButton to a() on one MaterialSplitButton.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialSplitButton;

public final class SplitButtonCheckedListener implements MaterialButton.OnCheckedChangeListener {
    public final MaterialSplitButton splitButton;

    public SplitButtonCheckedListener(MaterialSplitButton materialSplitButton) {
        this.splitButton = materialSplitButton;
    }

    @Override
    public final void onCheckedChanged(MaterialButton button, boolean isChecked) {
        // Both the button and the new checked value are ignored, so checking and unchecking
        // trigger the same call.
        this.splitButton.a();
    }
}
