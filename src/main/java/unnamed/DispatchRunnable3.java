/*
 * Runnable carrying up to four untyped arguments whose meaning depends on kind. Kind 0 flushes and
 * releases an AudioTrack, optionally posts a notification to a listener's handler, then decrements
 * DefaultAudioSink.l0 under a lock on j0 and shuts down k0 when l0 reaches zero. Kind 1 schedules
 * a datatransport event: it looks up the backend, decorates the event, runs a critical section on
 * the event store and reports the outcome to a callback. Kinds 2 and 3 apply a DynamicRange to a
 * camera surface processor and complete a CallbackToFutureAdapter future.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor. The objects passed must match the casts in the branch of run() that
     * kind selects, or run() throws ClassCastException.
     */
    public DispatchRunnable3(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioTrack audioTrack = (AudioTrack) this.first;
                AudioSink.Listener listener = (AudioSink.Listener) this.second;
                Handler handler = (Handler) this.third;
                AudioSink.AudioTrackConfig config = (AudioSink.AudioTrackConfig) this.fourth;

                // The finally block runs even if flush or release throws, so the listener
                // notification and the l0 update are never skipped.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The post is made only when a listener exists and the handler's looper thread
                    // is still alive, because a message posted to a finished thread would never
                    // run.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new androidx.media3.exoplayer.audio.b(listener, config));
                    }

                    // The decrement and the zero check happen under the same lock, so two threads
                    // running this block cannot both see zero. Example: with l0 = 2, the first
                    // release leaves 1 and keeps k0; the second reaches 0, shuts k0 down and sets
                    // it to null.
                    synchronized (DefaultAudioSink.j0) {
                        DefaultAudioSink.l0 = DefaultAudioSink.l0 + -1;
                        if (DefaultAudioSink.l0 == 0) {
                            DefaultAudioSink.k0.shutdown();
                            DefaultAudioSink.k0 = null;
                        }
                    }
                }

                return;
            }
            case 1: {
                DefaultScheduler scheduler = (DefaultScheduler) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                TransportScheduleCallback callback = (TransportScheduleCallback) this.third;
                EventInternal event = (EventInternal) this.fourth;
                Logger logger = DefaultScheduler.f;
                scheduler.getClass();
                logger = DefaultScheduler.f;

                try {
                    // The backend is looked up through scheduler.c by the context's backend name.
                    // A null result means nothing is registered under that name.
                    TransportBackend backend = scheduler.c.get(transportContext.getBackendName());
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
                        logger.warning(message);
                        // A missing backend is logged and reported to the callback as an
                        // IllegalArgumentException, not thrown.
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The critical section receives the backend-decorated event, not the
                        // original one.
                        EventInternal decorated = backend.decorate(event);
                        SynchronizationGuard guard = scheduler.e;
                        CallbackHolder criticalSection = new CallbackHolder(scheduler, transportContext, decorated, 2);
                        ((SQLiteEventStore) guard).runCriticalSection(criticalSection);
                        // Success is reported to the callback as a null exception.
                        callback.onSchedule(null);
                    }
                } catch (Exception exception) {
                    // Any Exception from the lookup, the decoration or the critical section is
                    // logged with its message and passed to the callback.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onSchedule(exception);
                }

                return;
            }
            case 2: {
                DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) this.first;
                DynamicRange dynamicRange = (DynamicRange) this.second;
                Map emptyMap = Collections.EMPTY_MAP;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.fourth;

                // Only RuntimeException is caught. On that path the completer still finishes,
                // either with null on success or with the exception.
                try {
                    processor.a.e(dynamicRange);
                    completer.set(null);
                } catch (RuntimeException exception) {
                    completer.setException(exception);
                }

                return;
            }
            // Kind 3, and any kind above 3, treats first as a DualSurfaceProcessor and otherwise
            // behaves like kind 2.
            default: {
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.first;
                DynamicRange dynamicRange = (DynamicRange) this.second;
                Map emptyMap = Collections.EMPTY_MAP;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.fourth;

                try {
                    processor.a.e(dynamicRange);
                    completer.set(null);
                } catch (RuntimeException exception) {
                    completer.setException(exception);
                }

                return;
            }
        }
    }

    /**
     * Convenience constructor for kind 2. third is always set to the empty map, and run() does not
     * read it.
     */
    public DispatchRunnable3(DefaultSurfaceProcessor processor, DynamicRange dynamicRange, CallbackToFutureAdapter.Completer completer) {
        this.kind = 2;
        Map emptyMap = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = dynamicRange;
        this.third = emptyMap;
        this.fourth = completer;
    }

    /**
     * Same layout as the kind 2 constructor, but for a DualSurfaceProcessor with kind 3.
     */
    public DispatchRunnable3(DualSurfaceProcessor processor, DynamicRange dynamicRange, CallbackToFutureAdapter.Completer completer) {
        this.kind = 3;
        Map emptyMap = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = dynamicRange;
        this.third = emptyMap;
        this.fourth = completer;
    }
}
