/*
 * Runnable that forwards one stored exception to the AudioRendererEventListener held in an
 * EventDispatcher. Kind 0 passes it to the listener's u method and any other kind to its q method.
 * The call happens on whatever thread runs this Runnable.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorNotifier implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher dispatcher, Exception exception, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioRendererEventListener listener = this.dispatcher.b;
                int sdkInt = Util.SDK_INT;
                listener.u(this.exception);
                return;
            }
            // Every kind other than 0 takes this branch, not just 1.
            default: {
                AudioRendererEventListener listener = this.dispatcher.b;
                int sdkInt = Util.SDK_INT;
                listener.q(this.exception);
            }
        }
    }
}
