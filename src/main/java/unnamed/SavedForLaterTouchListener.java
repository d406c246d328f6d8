package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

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
            ItemTouchHelper itemTouchHelper = this.adapter.itemTouchHelper;
            ItemTouchHelper.SimpleCallback simpleCallback = itemTouchHelper.m;
            View view2 = itemTouchHelper.r;
            simpleCallback.getClass();
            int dragDirs = simpleCallback.d;
            // Drag directions are copied into bits 16 and up. For example, dragDirs 3 gives flags
            // 0x30003, and 16711680 (0xFF0000) tests only that upper byte.
            int flags = dragDirs | (dragDirs << 16);
            int layoutDirection = view2.getLayoutDirection();
            // Start a drag only when the callback allows dragging
            if ((ItemTouchHelper.Callback.b(flags, layoutDirection) & 16711680) != 0) {
                RecyclerView.ViewHolder boundViewHolder = this.holder;
                // Only a holder whose item view is a direct child of the helper's r view is
                // dragged.
                if (boundViewHolder.itemView.getParent() == itemTouchHelper.r) {
                    VelocityTracker velocityTracker = itemTouchHelper.t;
                    // Any earlier tracker is recycled before a fresh one is obtained, so none is
                    // leaked.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    itemTouchHelper.t = VelocityTracker.obtain();
                    itemTouchHelper.i = 0.0f;
                    itemTouchHelper.h = 0.0f;
                    itemTouchHelper.p(boundViewHolder, 2);
                }
            }
        }
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
