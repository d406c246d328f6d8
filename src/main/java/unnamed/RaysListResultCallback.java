/*
 * Activity result callback with two behaviors, chosen by type code. Code 0 passes an
 * ActivityResult to RaysListResultListFragment's static filter handler. Any other code expects a
 * Boolean result.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.search.features.rayslist.RaysListResultListFragment;

public final class RaysListResultCallback implements ActivityResultCallback {
    public final int type;

    public RaysListResultCallback(int type) {
        this.type = type;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.type) {
            case 0:
                // No fragment instance is held and the handler is static, so nothing here ties the
                // result to one particular fragment.
                RaysListResultListFragment.onFilterResult((ActivityResult) result);
                break;
            default:
                // The granted flag is only unboxed; nothing else is done with it.
                ((Boolean) result).booleanValue();
                break;
        }
    }
}
