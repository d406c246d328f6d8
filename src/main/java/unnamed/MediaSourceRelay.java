/*
 * Forwards a child source's timeline update to its composite parent. It passes the owner object
 * given at construction to the composite's w method together with the source and timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaSourceRelay implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource compositeSource;
    /**
     * Passed back unchanged as the first argument of every forwarded update.
     */
    public final Object owner;

    public MediaSourceRelay(CompositeMediaSource compositeMediaSource, Object obj) {
        this.compositeSource = compositeMediaSource;
        this.owner = obj;
    }

    @Override
    public final void a(BaseMediaSource baseMediaSource, Timeline timeline) {
        this.compositeSource.w(this.owner, baseMediaSource, timeline);
    }
}
