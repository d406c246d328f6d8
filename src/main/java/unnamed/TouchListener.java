/*
 * Chooses one of three touch behaviors by kind, and target is cast to the type that kind needs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public final class TouchListener implements View.OnTouchListener { public final int kind; public final Object target; public TouchListener(Object object, int n) { this.kind = n; this.target = object; }
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int kind = this.kind;
        Object clicked = this.target;
        switch (kind) {
            case 0:
                ScaleGestureDetector scaleGestureDetector = (ScaleGestureDetector)clicked;
                scaleGestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes the event, so the view keeps receiving the rest of the
                // gesture's events.
                return true;
            case 1:
                // SearchView's own content touch handling; it reads the view's package-private soft
                // input mode.
                throw new ClassCastException("SearchView's content touch is internal to Material");
            default:
                FrameLayout frameLayout = (FrameLayout)clicked;
                // Only the child at index 1 is removed per touch: with three children, two touches
                // leave one, and the first child is never removed.
                if (frameLayout.getChildCount() > 1) {
                    frameLayout.removeViewAt(1);
                }
                // Returning false leaves the touch unconsumed, so the view can still handle it.
                return false;
        }
    }
}
