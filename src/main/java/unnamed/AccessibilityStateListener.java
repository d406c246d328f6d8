/*
 * Mirrors the system's accessibility on/off state into a Compose accessibility delegate by
 * refreshing or clearing a stored service list on each change.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import kotlin.collections.CollectionsKt;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {

    /**
     * Its field j is overwritten on every callback, and its field e supplies the
     * AccessibilityManager that is queried.
     */
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean z) {
        AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat = this.delegate;
        // When enabled, -1 sets every bit of the feedback-type mask, so no service type is
        // filtered out; when disabled, an empty list is stored rather than null.
        androidComposeViewAccessibilityDelegateCompat.j = z ? androidComposeViewAccessibilityDelegateCompat.e.getEnabledAccessibilityServiceList(-1) : CollectionsKt.emptyList();
    }
}
