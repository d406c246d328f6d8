/*
 * Runnable that calls a() on the stored FirebaseInstallations when run; kind 0 and every other
 * kind take the same call.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final int kind;
    public final FirebaseInstallations installations;
    public InstallationsRunnable(FirebaseInstallations firebaseInstallations, int i) {
        this.kind = i;
        this.installations = firebaseInstallations;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.installations.a();
                return;
            }
        }
        this.installations.a();
    }
}
