/*
 * Result callback for the web fragment that serves two result types. Mode 0 expects an
 * ActivityResult; any other mode expects a Map of permission results. Each is forwarded to the
 * fragment's static handler.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.webactivity.WebFragment;

import java.util.Map;

public final class WebResultCallback implements ActivityResultCallback {

    public final int mode;

    public final WebFragment fragment;

    public WebResultCallback(WebFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                WebFragment.handleActivityResult(this.fragment, activityResult);
                return;
            default:
                // The Map is passed unchanged, with no checks on its key or value types.
                Map permissions = (Map) obj;
                WebFragment.handlePermissionsResult(this.fragment, permissions);
                return;
        }
    }
}
