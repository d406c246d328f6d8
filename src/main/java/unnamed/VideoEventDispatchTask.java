/*
 * Runnable that passes a count and a long time value to the dispatcher's listener b, calling k for
 * kind 0 or g for kind 1.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventDispatchTask implements Runnable {
    public final int count;
    public final long elapsedTime;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int kind;

    /**
     * An int-then-long argument order selects kind 0, and the constructor below with long-then-int
     * selects kind 1. The order of the same two values therefore decides which listener method
     * runs, and the final fields deliver exactly what was passed.
     */
    public VideoEventDispatchTask(VideoRendererEventListener.EventDispatcher eventDispatcher, int i, long j) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.count = i;
        this.elapsedTime = j;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.count;
        long j = this.elapsedTime;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0: {
                VideoRendererEventListener listener = eventDispatcher.b;
                int sdkInt = Util.SDK_INT;
                listener.k(i2, j);
                return;
            }
            default: {
                VideoRendererEventListener listener = eventDispatcher.b;
                int sdkInt = Util.SDK_INT;
                listener.g(i2, j);
                return;
            }
        }
    }

    public VideoEventDispatchTask(VideoRendererEventListener.EventDispatcher eventDispatcher, long j, int i) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.elapsedTime = j;
        this.count = i;
    }
}
