/*
 * Hands a captured DecoderCounters to the listener held in an
 * AudioRendererEventListener.EventDispatcher. Variant 0 calls l and any other variant calls z. The
 * runnable carries only its constructor arguments, so whoever schedules it decides which thread it
 * runs on.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioDecoderCountersRunnable implements Runnable {
    public final int variant;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioDecoderCountersRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.variant = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // The listener is read from dispatcher field b when run executes, not at
                // construction.
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int i = Util.a_2;
                audioRendererEventListener.l(decoderCounters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher disabledDispatcher = this.dispatcher;
                DecoderCounters disabledCounters = this.counters;
                // The empty synchronized block acquires and releases the counters' monitor. Writes
                // that another thread made while holding that monitor are therefore visible here
                // before z receives the counters.
                synchronized (disabledCounters) {
                }
                AudioRendererEventListener disabledListener = disabledDispatcher.b;
                int j = Util.a_2;
                disabledListener.z(disabledCounters);
                return;
        }
    }
}
