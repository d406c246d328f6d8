/*
 * Runnable for view actions that must wait until a posted run, chosen by kind. Kind 1 re-enables
 * the view. Kinds 2 and up request the soft keyboard for the view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bralalin.mobile.augmentedreality.PlaceDoorActivity;

public final class DeferredViewAction implements Runnable {
    public final int kind;
    public final View view;

    /**
     * Kind comes first here, then the view, unlike the other listeners in this package.
     */
    public DeferredViewAction(int i, View view) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Ran a BottomAppBar layout step on the view; that is internal to Material's BottomAppBar.
                throw new ClassCastException("BottomAppBar's view step is internal to Material");
            case 1:
                PlaceDoorActivity.Companion companion = PlaceDoorActivity.Companion;
                // Re-enables the view that was disabled before this action was posted.
                this.view.setEnabled(true);
                return;
            case 2:
                Object systemService = this.view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(this.view, 0);
                return;
            default:
                View view = this.view;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which the system may ignore if the
                // user did not ask for the keyboard.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
