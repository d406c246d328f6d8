/*
 * Critical section run against the SQLiteEventStore held in the Uploader's c field, with the
 * variant choosing the work. Variant 0 answers, inside one database transaction, whether any
 * events row exists for the captured TransportContext. Any other variant hands a persistence.d
 * built from the store and context to store.o and returns the result as an Iterable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventStoreSection implements SynchronizationGuard.CriticalSection {
    public final int variant;
    public final TransportContext context;
    public final Uploader uploader;

    public EventStoreSection(Uploader uploader, TransportContext transportContext, int i) {
        this.variant = i;
        this.uploader = uploader;
        this.context = transportContext;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.variant) {
            case 0:
                TransportContext transportContext = this.context;
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.uploader.c;
                SQLiteDatabase database = sQLiteEventStore.e();
                // The transaction covers both the id lookup and the existence query.
                // setTransactionSuccessful runs only if both finish, and the finally block always
                // ends the transaction, so an exception rolls it back.
                database.beginTransaction();
                try {
                    Long contextId = SQLiteEventStore.h(database, transportContext);
                    Boolean bool = Boolean.FALSE;
                    // When no id is found for the context, the query is skipped and FALSE is
                    // returned. LIMIT 1 stops the query at the first matching row.
                    if (contextId != null) {
                        bool = (Boolean) SQLiteEventStore.B(sQLiteEventStore.e().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new com.google.android.datatransport.runtime.scheduling.persistence.a(2));
                    }
                    database.setTransactionSuccessful();
                    // A null result from SQLiteEventStore.B throws NullPointerException here,
                    // after the transaction was already marked successful.
                    bool.getClass();
                    return bool;
                } finally {
                    database.endTransaction();
                }
            default:
                SQLiteEventStore store = (SQLiteEventStore) this.uploader.c;
                store.getClass();
                return (Iterable) store.o(new com.google.android.datatransport.runtime.scheduling.persistence.d(store, this.context));
        }
    }
}
