/*
 * Stores one load-error notification so it can be delivered to each MediaSourceEventListener. When
 * accept runs, it calls onLoadError with the dispatcher's fields a and b, followed by the load
 * info, media data, IOException and fatal flag saved at construction.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadErrorEvent implements Consumer {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final IOException error;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    /**
     * Passed unchanged as the last argument of onLoadError.
     */
    public final boolean wasFatal;

    public MediaLoadErrorEvent(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.eventDispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasFatal = z;
    }

    /**
     * The dispatcher's fields are read each time accept runs, not copied at construction.
     */
    @Override
    public final void accept(Object obj) {
        ((MediaSourceEventListener) obj).onLoadError(this.eventDispatcher.a, this.eventDispatcher.b, this.loadEventInfo, this.mediaLoadData, this.error, this.wasFatal);
    }
}
