/*
 * Routes touch events to one of two static handlers: kind 0 to SearchView.i and any other kind to
 * WebFragment.onWebViewTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.bralalin.mobile.webactivity.WebFragment;

public final class SearchViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public SearchViewTouchListener(int index) {
        this.kind = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as is; true tells Android that the touch was consumed.
        switch (this.kind) {
            case 0:
                return SearchView.i(view, motionEvent);
            default:
                return WebFragment.onWebViewTouch(view, motionEvent);
        }
    }
}
