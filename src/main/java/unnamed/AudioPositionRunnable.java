/*
 * When run, hands a stored time value to the listener held in a dispatcher's b field by calling
 * that listener's s method.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioPositionRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    /**
     * Captured at construction, so the value delivered is the one from posting time, not from run
     * time.
     */
    public final long timeMs;

    public AudioPositionRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, long j) {
        this.dispatcher = eventDispatcher;
        this.timeMs = j;
    }

    @Override
    public final void run() {
        AudioRendererEventListener listener = this.dispatcher.b;
        int sdkInt = Util.SDK_INT;
        listener.s(this.timeMs);
    }
}
