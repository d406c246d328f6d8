/*
 * Runs under the transport runtime's synchronization guard to record a failed upload attempt. It
 * raises the attempt count of the given events, reports and deletes events that reached 16
 * attempts, and then stores the next time for the transport context. The uploader's c field must
 * hold a SQLiteEventStore.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadRetryCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Iterable events;
    public final Uploader uploader;
    public final TransportContext transportContext;
    /**
     * Added to the value from uploader.g.a() to give the stored time.
     */
    public final long waitMillis;

    public UploadRetryCriticalSection(Uploader uploader, Iterable iterable, TransportContext transportContext, long j) {
        this.uploader = uploader;
        this.events = iterable;
        this.transportContext = transportContext;
        this.waitMillis = j;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) uploader.c;
        Iterable iterable = this.events;
        sQLiteEventStore.getClass();
        // An empty events list skips all database work but still records the next time.
        if (iterable.iterator().hasNext()) {
            // The list in the WHERE clause comes from SQLiteEventStore.A applied to the events.
            String query = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SQLiteEventStore.A(iterable);
            SQLiteDatabase database = sQLiteEventStore.e();
            // All three statements share one transaction: without setTransactionSuccessful,
            // endTransaction rolls them all back, so counts never rise without the cleanup.
            database.beginTransaction();
            try {
                // Count up the attempts, then drop events that have failed too often
                database.compileStatement(query).execute();
                // Counting runs after the increment and before the delete, so an event going from
                // 15 to 16 attempts is both reported and removed in this pass.
                SQLiteEventStore.B(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                        null), new com.google.android.datatransport.runtime.scheduling.persistence.f(sQLiteEventStore, 1));
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // For example, if uploader.g.a() gives 1000 and waitMillis is 500, the stored value is
        // 1500.
        sQLiteEventStore.o(new com.google.android.datatransport.runtime.scheduling.persistence.e(uploader.g.a() + this.waitMillis, this.transportContext));
        // Returns null because CriticalSection must return an object.
        return null;
    }
}
