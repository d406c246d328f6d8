/*
 * Routes an activity result to one of MyListFragment's static handlers, chosen by the mode fixed
 * at construction, so one callback class can serve several result launchers of the same fragment.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.mylists.features.manage.MyListFragment;

public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Modes 0 to 3 pick store map, starter list, edit list and edit item; any other value,
     * negative included, falls through to the scan handler.
     */
    public final int mode;
    public final MyListFragment fragment;

    public ActivityResultHandler(MyListFragment myListFragment, int i) {
        this.mode = i;
        this.fragment = myListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                // The result object is cast to ActivityResult, so the launcher must deliver that
                // type.
                MyListFragment.onStoreMapResult(this.fragment, (ActivityResult) obj);
                return;
            case 1:
                MyListFragment.onStarterListResult(this.fragment, (ActivityResult) obj);
                return;
            case 2:
                MyListFragment.onEditListResult(this.fragment, (ActivityResult) obj);
                return;
            case 3:
                MyListFragment.onEditItemResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                MyListFragment.onScanResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
