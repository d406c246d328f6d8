package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bralalin.mobile.cart.adapter.SavedForLaterRearrangeAdapter;
import com.bralalin.mobile.view.BoundViewHolder;

/**
 * Starts a drag as soon as a finger touches down, with no long press needed.
 */
public final class SavedForLaterTouchListener implements View.OnTouchListener {
    public final SavedForLaterRearrangeAdapter adapter;
    public final BoundViewHolder holder;

    public SavedForLaterTouchListener(SavedForLaterRearrangeAdapter savedForLaterRearrangeAdapter, BoundViewHolder boundViewHolder) {
        this.adapter = savedForLaterRearrangeAdapter;
        this.holder = boundViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN.
        if (motionEvent.getAction() == 0) {
            // Starts the drag only when the helper's callback allows dragging and the holder's item
            // view is a direct child of the helper's RecyclerView.
            this.adapter.getHelper().startDrag(this.holder);
        }
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
