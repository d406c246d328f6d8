/*
 * SwipeRefreshLayout.OnRefreshListener that holds a NewContentLayoutBinding. On each refresh it
 * calls the static onSwipeRefresh of ContentFragment for kind 0, and of NewPushMessageFragment for
 * any other kind. Both targets take the same binding type, so one listener class serves both
 * screens.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralalin.mobile.contentmanagement.ContentFragment;
import com.bralalin.mobile.databinding.NewContentLayoutBinding;
import com.bralalin.mobile.messagecenter.NewPushMessageFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final NewContentLayoutBinding binding;

    public RefreshListener(NewContentLayoutBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                ContentFragment.onSwipeRefresh(this.binding);
                return;
            default:
                NewPushMessageFragment.onSwipeRefresh(this.binding);
        }
    }
}
