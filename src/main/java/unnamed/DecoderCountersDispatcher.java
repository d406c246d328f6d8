/*
 * Forwards a DecoderCounters object to the video listener held by an EventDispatcher. It runs as a
 * Runnable, and the index picks which listener method receives the counters.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderCountersDispatcher implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
    public final int index;

    public DecoderCountersDispatcher(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.index = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public void run() {
        switch (this.index) {
            case 0: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // Index 0 reads the listener and passes the counters to its n method right away.
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.listener;
                int sdkInt = Util.SDK_INT;
                videoRendererEventListener.n(decoderCounters);
                return;
            }
            // Any other index first takes and releases the lock on the counters object. This means
            // the call cannot go ahead while another thread holds that monitor. After that, the
            // counters are passed to the listener's r method.
            default: {
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // Waits for pending counter updates before reporting them.
                synchronized (decoderCounters) {
                }
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.listener;
                int sdkInt = Util.SDK_INT;
                videoRendererEventListener.r(decoderCounters);
                return;
            }
        }
    }
}
