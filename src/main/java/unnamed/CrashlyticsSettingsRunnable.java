/*
 * Runnable that hands a settings controller to a Crashlytics core once an executor runs it. Both
 * the core and the controller are captured at construction.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CrashlyticsSettingsRunnable implements Runnable {
    public final int kind;
    public final CrashlyticsCore core;
    public final SettingsController settings;

    public CrashlyticsSettingsRunnable(CrashlyticsCore crashlyticsCore, SettingsController settingsController, int i) {
        this.kind = i;
        this.core = crashlyticsCore;
        this.settings = settingsController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Whatever the kind, the branch taken makes the same call with the same settings, so kind
        // does not change what run does.
        switch (this.kind) {
            case 0:
                this.core.a(this.settings);
                return;
            default:
                this.core.a(this.settings);
                return;
        }
    }
}
