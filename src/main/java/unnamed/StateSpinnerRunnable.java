/*
 * Deferred task for a state spinner that carries one string. Selector 0 runs the pending
 * translation step with that string, and any other value applies it as the state selection. The
 * spinner and the text are both captured at construction.
 */
package unnamed;

import com.bralalin.mobile.view.StateSpinner;

public final class StateSpinnerRunnable implements Runnable {
    public final int selector;
    public final StateSpinner spinner;
    public final String text;

    public StateSpinnerRunnable(StateSpinner stateSpinner, String str, int i) {
        this.selector = i;
        this.spinner = stateSpinner;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                StateSpinner.executePendingTranslation$lambda$0(this.spinner, this.text);
                return;
            default:
                StateSpinner.applyStateSelection(this.spinner, this.text);
                return;
        }
    }
}
