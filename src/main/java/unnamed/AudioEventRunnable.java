/*
 * Runs one of two calls on the AudioRendererEventListener held in an EventDispatcher's b field,
 * passing the AudioSink$AudioTrackConfig captured at construction. id 0 calls h on that listener
 * and any other id calls j. The dispatcher and config are captured once and used unchanged on
 * every run.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink$AudioTrackConfig;

public final class AudioEventRunnable implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ AudioRendererEventListener.EventDispatcher dispatcher;
    public final /* synthetic */ AudioSink$AudioTrackConfig config;

    public /* synthetic */ AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink$AudioTrackConfig audioTrackConfig, int i) {
        this.id = i;
        dispatcher = eventDispatcher;
        config = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        AudioSink$AudioTrackConfig trackConfig = config;
        AudioRendererEventListener.EventDispatcher eventDispatcher = dispatcher;
        switch (i) {
            case 0:
                // The listener is read from the dispatcher when run executes, not when the
                // runnable is built, so whatever b holds at that moment is what gets called.
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int i2 = Util.a_2;
                audioRendererEventListener.h(trackConfig);
                return;
            default:
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher.b;
                int i3 = Util.a_2;
                audioRendererEventListener2.j(trackConfig);
                return;
        }
    }
}
