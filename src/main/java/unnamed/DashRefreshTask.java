/*
 * Runnable that calls one of two methods on a DashMediaSource when run: kind 0 calls y(), and any
 * other kind calls w(false).
 */
package unnamed;

import androidx.media3.exoplayer.dash.DashMediaSource;

public final class DashRefreshTask implements Runnable {
    public final int kind;
    public final DashMediaSource mediaSource;

    /**
     * Only the kind decides which call runs; the static Q value read in run plays no part in the
     * choice.
     */
    public DashRefreshTask(DashMediaSource dashMediaSource, int i) {
        this.kind = i;
        this.mediaSource = dashMediaSource;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DashMediaSource dashMediaSource = this.mediaSource;
        switch (i) {
            case 0:
                int i2 = DashMediaSource.Q;
                dashMediaSource.y();
                return;
            default:
                int i3 = DashMediaSource.Q;
                dashMediaSource.w(false);
                return;
        }
    }
}
