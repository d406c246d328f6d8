/*
 * Copies one bit of the controllable-insets mask into a shared AtomicBoolean whenever that mask
 * changes.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean flag;

    public ImeVisibilityListener(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int i) {
        // Example: mask 9 gives 9 & 8 = 8, so true; mask 7 gives 0, so false.
        this.flag.set((i & 8) != 0);
    }
}
