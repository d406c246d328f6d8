/*
 * Runnable whose int variant decides the work. Variant 1 refreshes every AndroidComposeView in the
 * shared static composeViews list, the default variant shows a toast, and variants 0, 2, 3 and 4
 * return at once.
 */
package unnamed;

import android.os.Build;

import androidx.collection.ObjectList;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import kotlin.Unit;

public final class ComposeViewsRunnable implements Runnable {
    /**
     * Set by the int constructor, or fixed at 4 by the PlaybackVideoGraphWrapper constructor.
     */
    public final int variant;

    public ComposeViewsRunnable(int i) {
        this.variant = i;
    }

    private void first() {
    }

    private void second() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                return;
            case 1:
                // Holding the list's monitor stops other code that locks the same object from
                // changing the list while the loop reads its array and count.
                synchronized (AndroidComposeView.composeViews) {
                    // Below API 30, each view's showLayoutBounds is reset from
                    // AndroidComposeView.Companion.a(), and its descendants are invalidated only
                    // when that value actually changed. From API 30 on, every view is invalidated
                    // unconditionally.
                    if (Build.VERSION.SDK_INT < 30) {
                        ObjectList objectList = AndroidComposeView.composeViews;
                        Object[] objArr = objectList.a;
                        int size = objectList.b;
                        // Walks indices 0 to objectList.b - 1 of objectList.a. When b is 0 the
                        // loop body never runs.
                        for (int index = 0; index < size; index++) {
                            AndroidComposeView androidComposeView = (AndroidComposeView) objArr[index];
                            boolean showLayoutBounds = androidComposeView.getShowLayoutBounds();
                            AndroidComposeView.Companion.getClass();
                            androidComposeView.setShowLayoutBounds(AndroidComposeView.Companion.a());
                            if (showLayoutBounds != androidComposeView.getShowLayoutBounds()) {
                                androidComposeView.invalidateDescendants();
                            }
                        }
                    } else {
                        ObjectList objectList = AndroidComposeView.composeViews;
                        Object[] objArr = objectList.a;
                        int size = objectList.b;
                        for (int index = 0; index < size; index++) {
                            ((AndroidComposeView) objArr[index]).invalidateDescendants();
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                // Any variant above 4 or below 0 lands here and calls MathStringUtils.showToast
                // with 1 and a fixed string.
                MathStringUtils.showToast(1, "onGetCurrentMap");
                return;
        }
    }

    /**
     * Instances built with this constructor always have variant 4, so run does nothing for them.
     */
    public ComposeViewsRunnable(PlaybackVideoGraphWrapper playbackVideoGraphWrapper) {
        this.variant = 4;
    }
}
