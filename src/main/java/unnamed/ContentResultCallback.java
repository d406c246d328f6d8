/*
 * Delivers an activity result back to a ContentFragment. Selector 0 sends it to onScanResult and
 * any other selector to onSearchEntryResult, each together with the fragment given at
 * construction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.contentmanagement.ContentFragment;

public final class ContentResultCallback implements ActivityResultCallback {
    public final ContentFragment fragment;
    public final int selector;

    public ContentResultCallback(ContentFragment contentFragment, int i) {
        this.selector = i;
        this.fragment = contentFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.selector) {
            case 0:
                // The result must be an ActivityResult or null; any other type throws
                // ClassCastException.
                ContentFragment.onScanResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                ContentFragment.onSearchEntryResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
