/*
 * Dispatches a view click to one of two handlers on the message center fragment, passing the
 * fragment and the view. Selector 0 picks the first handler and every other value picks the
 * second.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.messagecenter.NewMessageCenterFragment;

public final class NewMessageCenterClickListener implements View.OnClickListener {
    public final int selector;
    public final NewMessageCenterFragment fragment;

    public NewMessageCenterClickListener(NewMessageCenterFragment newMessageCenterFragment, int i) {
        this.selector = i;
        this.fragment = newMessageCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                NewMessageCenterFragment.onCreateView$lambda$0$lambda$2(this.fragment, view);
                return;
            default:
                NewMessageCenterFragment.onCreateView$lambda$0$lambda$3(this.fragment, view);
                return;
        }
    }
}
