/*
 * Runs one upload pass for a transport context, using the datatransport Uploader's fields. It
 * first hands the store's w method a CallbackDispatcher2 built on the event store. It then checks
 * connectivity. With a connected network it calls uploader.a with the context and attempt number;
 * otherwise it hands w a JobSchedulingSection for the same context and attempt. A
 * SynchronizationException sends the context to the JobInfoScheduler with the attempt number
 * raised by one.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class UploadRetryTask implements Runnable {
    public final Runnable callback;
    public final int attempt;
    public final TransportContext transportContext;
    public final Uploader uploader;

    public UploadRetryTask(Uploader uploader, TransportContext transportContext, int i, Runnable runnable) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = i;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final Uploader uploader = this.uploader;
        final TransportContext transportContext = this.transportContext;
        final int i = this.attempt;
        final Runnable runnable = this.callback;
        // The guard and the store are the same object here: the guard is cast to SQLiteEventStore
        // on both paths, so any other guard type fails with ClassCastException.
        SynchronizationGuard synchronizationGuard = uploader.f;
        try {
            SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) synchronizationGuard;
            EventStore eventStore = uploader.c;
            // Fails fast with NullPointerException rather than building the callback over a null
            // store.
            Objects.requireNonNull(eventStore);
            sQLiteEventStore.w(new CallbackDispatcher2(eventStore, 13));
            // getActiveNetworkInfo returns null when no network is active, which the null check
            // below handles.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.a(transportContext, i);
            } else {
                ((SQLiteEventStore) synchronizationGuard).w(new JobSchedulingSection(uploader, transportContext, i));
            }
        } catch (SynchronizationException e) {
            ((JobInfoScheduler) uploader.d).a(transportContext, i + 1, false);
        } finally {
            // Runs on every exit: after an upload, after handing off the job, after a
            // SynchronizationException, and even while another exception propagates.
            runnable.run();
        }
    }
}
