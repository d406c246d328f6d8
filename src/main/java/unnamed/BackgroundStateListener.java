/*
 * Holds a FirebaseApp and receives its background-state changes, taking no action on any
 * notification.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {

    public final FirebaseApp app;

    public BackgroundStateListener(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
    }
}
