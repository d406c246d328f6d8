/*
 * Forwards a view click to one of two listener handlers on the content fragment, passing the
 * fragment and the clicked view. Selector 0 picks the first handler and any other value picks the
 * second.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.contentmanagement.ContentFragment;

public final class ContentClickListener implements View.OnClickListener {
    public final int selector;
    public final ContentFragment fragment;

    public ContentClickListener(ContentFragment contentFragment, int i) {
        this.selector = i;
        this.fragment = contentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ContentFragment.setupListeners$lambda$0(this.fragment, view);
                return;
            default:
                ContentFragment.setupListeners$lambda$1(this.fragment, view);
                return;
        }
    }
}
