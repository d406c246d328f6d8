/*
 * Refreshes the Compose accessibility delegate's cached list of enabled accessibility services
 * whenever touch exploration is switched on or off.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;
    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean bl) {
        // The new state in bl is ignored; the list is fetched again from the accessibility manager
        // on every change, whichever way it went.
        this.delegate.enabledServices = this.delegate.accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
