/*
 * Writes an installation profile for the given Context in two stages selected by mode. Mode 0
 * creates a new executor and submits a mode 1 copy of this task to it. Mode 1 calls
 * ProfileInstaller.writeProfile with the context, a new InlineExecutor, the ProfileInstaller.a
 * callback and false.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int mode;
    public final Context context;

    public ProfileInstallTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                // hands the profile write over to a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(context, 1));
                return;
            default:
                // A fresh InlineExecutor is built for each write and passed as the executor
                // argument of writeProfile.
                InlineExecutor inlineExecutor = new InlineExecutor(1);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.writeProfile(context, inlineExecutor, diagnosticsCallback, false);
                return;
        }
    }
}
