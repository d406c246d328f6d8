/*
 * One layout-change listener class shared by four view owners. The type code chooses how the
 * stored target is cast and which handler runs: CarouselLayoutManager for 0, NavigationBarItemView
 * for 1, PlayerControlView for 2 and PreviewView for anything else. Types 1 to 3 pass all nine
 * callback arguments straight to a static method of the target's class.
 */
package unnamed;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                // The cast happens before the size check, so a target of the wrong type fails even
                // when nothing changed.
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Only react when the size actually changed.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // The task is posted to run later instead of inside the callback. For example,
                    // a width change from 300 to 320 posts it, while moving a 300 by 200 view
                    // without resizing it does not.
                    view.post(new DeferredTask(carouselLayoutManager, 10));
                }
                break;
            case 1:
                NavigationBarItemView.a((NavigationBarItemView) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 2:
                PlayerControlView.a((PlayerControlView) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            default:
                PreviewView.a((PreviewView) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}
