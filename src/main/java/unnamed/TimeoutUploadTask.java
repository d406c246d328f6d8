/*
 * One class that plays three callback roles, with target and payload read as different types in
 * each. As a critical section it records a time for a TransportContext in the uploader's event
 * store. As a future resolver it feeds a ListenableFuture into a completer and adds a delayed
 * timeout. As a deferred handler it passes a new task to a Crashlytics native component. Using a
 * method with objects built for another role throws ClassCastException.
 */
package unnamed;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Shared by three callbacks; what target and payload hold depends on which interface method is used.
 */
public final class TimeoutUploadTask implements Deferred.DeferredHandler, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection {
    /**
     * Milliseconds of delay, added to the uploader's clock value in execute and used as the
     * schedule delay in attachCompleter.
     */
    public final long delayMillis;
    public final Object payload;
    public final Object target;

    public TimeoutUploadTask(Object object, long l, Object object2) {
        this.target = object;
        this.payload = object2;
        this.delayMillis = l;
    }

    /**
     * Typed overload for the deferred-handler role: target is the String and payload the
     * StaticSessionData that handle reads.
     */
    public TimeoutUploadTask(String target, long delayMillis, StaticSessionData payload) {
        this.target = target;
        this.delayMillis = delayMillis;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader)this.target;
        TransportContext transportContext = (TransportContext)this.payload;
        EventStore eventStore = uploader.eventStore;
        // For example, if uploader.g.a() returns 1000 and delayMillis is 500, the value passed on
        // is 1500.
        long l = uploader.g.a() + this.delayMillis;
        SQLiteEventStore store = (SQLiteEventStore)eventStore;
        // The time and context are wrapped together and handed to the SQLite store's o method.
        store.o(new com.google.android.datatransport.runtime.scheduling.persistence.e(l, transportContext));
        return null;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ListenableFuture listenableFuture = (ListenableFuture)this.target;
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)this.payload;
        // The future and completer are passed to Futures.h on CameraXExecutors.a() before any
        // timeout is set.
        Futures.h(true, listenableFuture, Futures.a, completer, CameraXExecutors.a());
        // An already finished future needs no timeout, so nothing is scheduled.
        if (!listenableFuture.isDone()) {
            long l = this.delayMillis;
            // After delayMillis milliseconds a TimeoutCallable runs with the completer and the
            // source future.
            ScheduledFuture scheduledFuture = scheduledExecutorService.schedule(new TimeoutCallable(completer, listenableFuture, l), l, TimeUnit.MILLISECONDS);
            // The scheduled future is registered to the source future's completion through a
            // DeferredTask of kind 23, tying the timer to the result.
            listenableFuture.addListener(new DeferredTask(scheduledFuture, 23), CameraXExecutors.a());
        }
        // CallbackToFutureAdapter uses this returned object as the debug tag of the future it
        // creates.
        return "TimeoutFuture[" + listenableFuture + "]";
    }

    @Override
    public final void handle(Provider provider) {
        String string = (String)this.target;
        StaticSessionData staticSessionData = (StaticSessionData)this.payload;
        // The component is only read from the provider when the handler fires, that is, once the
        // deferred dependency is available.
        Object component = provider.get();
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy)(CrashlyticsNativeComponent)component;
        // Builds a new task carrying the same string, delay and session data and passes it to
        // proxy.a.a.
        proxy.a.a(new TimeoutUploadTask(string, this.delayMillis, staticSessionData));
    }
}
