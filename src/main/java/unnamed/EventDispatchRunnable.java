/*
 * Delivers one renderer event to a media3 listener, an audio listener for kind 0 and a video
 * listener for any other kind, passing the two stored longs and the string.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * dispatcher is stored as Object and cast in run, so its type must match kind: an audio
 * EventDispatcher for 0, a video one otherwise, or run throws ClassCastException.
 */
public final class EventDispatchRunnable implements Runnable { public final int kind; public final Object dispatcher; public final String mimeType; public final long positionMs; public final long durationMs; public EventDispatchRunnable(Object object, String string, long positionMs, long durationMs, int n) { this.kind = n; this.dispatcher = object; this.mimeType = string; this.positionMs = positionMs; this.durationMs = durationMs; }
    @Override
    public final void run() {
        int kind = this.kind;
        Object trigger = this.dispatcher;
        switch (kind) {
            case 0: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher)trigger;
                // The listener is read from the dispatcher's field b when run executes, not at
                // construction.
                AudioRendererEventListener audioRendererEventListener = dispatcher.b;
                int n = Util.a_2;
                // The arguments go in the listener's order: both longs first, then the string.
                audioRendererEventListener.A(positionMs, durationMs, mimeType);
                break;
            }
            default: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher)trigger;
                VideoRendererEventListener videoRendererEventListener = dispatcher.b;
                int n = Util.a_2;
                videoRendererEventListener.x(positionMs, durationMs, mimeType);
                break;
            }
        }
    }
}
