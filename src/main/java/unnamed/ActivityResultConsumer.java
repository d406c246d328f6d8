/*
 * Opens a follow-up screen from the host Navigator when an activity result comes back. Variant 0
 * opens the system settings page for this app. Any other variant hands the navigator to
 * MyUpdateUtils.openPlayStore. Both act only when the result code is -1, the value of
 * Activity.RESULT_OK, and ignore every other code.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.bralalin.mobile.search.service.SearchService;
import com.bralalin.mobile.utils.MyUpdateUtils;
import com.melverix.Navigator;

public final class ActivityResultConsumer implements Consumer {
    public final int variant;
    public final Navigator navigator;

    @Override // androidx.core.util.Consumer
    public final void accept(Object resultCode) {
        switch (this.variant) {
            case 0: {
                Navigator navigator = this.navigator;
                // The result must be a boxed Integer; any other type fails here with a
                // ClassCastException before anything is opened.
                int intValue = ((Integer) resultCode).intValue();
                if (intValue == -1) {
                    // The "package:" URI is built from the context's own package name, so the
                    // settings intent targets this app and no other.
                    navigator.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + navigator.requireContext().getPackageName())), null);
                    break;
                }
                break;
            }
            default: {
                Navigator navigator = this.navigator;
                SearchService searchService = SearchService.INSTANCE;
                // For example, a result of 0 (cancelled) skips the call and the consumer does
                // nothing.
                if (((Integer) resultCode).intValue() == -1) {
                    MyUpdateUtils.Companion.getClass();
                    MyUpdateUtils.openPlayStore(navigator);
                    break;
                }
                break;
            }
        }
    }

    public ActivityResultConsumer(int variant, Navigator navigator) {
        this.variant = variant;
        this.navigator = navigator;
    }
}
