/*
 * Captures an event dispatcher together with one load event's info, media data and an int count.
 * It replays them to whatever listener is passed to accept, so the same captured values can be
 * delivered to any number of listeners.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaLoadEventConsumer implements Consumer {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final int retryCount;

    public MediaLoadEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        this.dispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.retryCount = retryCount;
    }

    /**
     * The argument is cast, so accept must receive a MediaSourceEventListener. The dispatcher's
     * fields a and b are read at delivery time, not copied at construction.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        ((MediaSourceEventListener) listener).A(this.dispatcher.a, this.dispatcher.b, this.loadEventInfo, this.mediaLoadData, this.retryCount);
    }
}
