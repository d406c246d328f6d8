/*
 * Runs one of two actions on a LegacyPlayerControlView, chosen by the constructor index. Index 0
 * calls the static a with the view, and any other index calls hide().
 */
package unnamed;

import androidx.media3.ui.LegacyPlayerControlView;

public final class PlayerControlRunnable implements Runnable {
    public final int index;
    public final LegacyPlayerControlView view;

    public PlayerControlRunnable(LegacyPlayerControlView legacyPlayerControlView, int index) {
        this.index = index;
        this.view = legacyPlayerControlView;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                LegacyPlayerControlView.a(this.view);
                return;
            default:
                this.view.hide();
                return;
        }
    }
}
