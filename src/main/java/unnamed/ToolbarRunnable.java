/*
 * Deferred toolbar action. Mode 0 collapses the expanded action view; any other mode invalidates
 * the menu so it is rebuilt.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {

    public final int mode;

    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.mode = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.toolbar.collapseActionView();
                return;
            default:
                this.toolbar.invalidateMenu();
                return;
        }
    }
}
