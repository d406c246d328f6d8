/*
 * Defers one of two callbacks until an executor or handler runs it, with the constructor fixing
 * which one. The crash-reporting form schedules a new task built from the core, the timestamp and
 * the string. The video form forwards the timestamp and payload to the dispatcher's listener.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class DispatchRunnable2 implements Runnable {

    public final Object target;
    public final Object payload;
    public final long timestamp;
    /**
     * Set to 0 by the CrashlyticsCore constructor and 1 by the EventDispatcher constructor; the
     * two constructors take timestamp and payload in different orders.
     */
    public final int mode;

    public DispatchRunnable2(VideoRendererEventListener.EventDispatcher target, Object payload, long timestamp) {
        this.mode = 1;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public DispatchRunnable2(CrashlyticsCore target, long timestamp, String payload) {
        this.mode = 0;
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CrashlyticsCore core = (CrashlyticsCore) this.target;
                String str = (String) this.payload;
                long timeMs = this.timestamp;
                // Wraps core, time and string in a new e instance and passes it to core.o.b.a, so
                // that object decides when the work runs.
                core.o.b.a(new com.google.firebase.crashlytics.internal.common.e(core, timeMs, str));
                break;
            // Reached only by mode 1; the dispatcher's b receives the elapsed time first, then the
            // payload object.
            default:
                VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) this.target).b;
                Object output = this.payload;
                long elapsedMs = this.timestamp;
                int sdkInt = Util.SDK_INT;
                videoRendererEventListener.w(elapsedMs, output);
                break;
        }
    }
}
