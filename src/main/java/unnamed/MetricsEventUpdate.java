/*
 * Adds one media load's figures into the running totals of a MediaMetricsListener as a ListenerSet
 * event. The loadTime field is added to the total in map i and the bytes field to the total in map
 * h. Both totals go under the key that c.c builds from the event's b and its media period.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;

public final class MetricsEventUpdate implements ListenerSet.Event {
    public final int bytes;
    public final AnalyticsListener.EventTime eventTime;
    public final long loadTime;

    /**
     * The fourth argument, l2, is not stored.
     */
    public MetricsEventUpdate(AnalyticsListener.EventTime eventTime, int n, long l, long l2) {
        this.eventTime = eventTime;
        this.bytes = n;
        this.loadTime = l;
    }

    @Override
    public final void invoke(Object object) {
        AnalyticsListener analyticsListener = (AnalyticsListener)object;
        MediaMetricsListener mediaMetricsListener = (MediaMetricsListener)analyticsListener;
        HashMap map = mediaMetricsListener.h;
        HashMap map2 = mediaMetricsListener.i;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaSource.MediaPeriodId mediaPeriodId = eventTime.d;
        // Events with no media period add nothing, since no key can be built for them.
        if (mediaPeriodId != null) {
            String string = mediaMetricsListener.c.c(eventTime.b, mediaPeriodId);
            Long l = (Long)map2.get(string);
            Long l2 = (Long)map.get(string);
            // A missing total counts as 0: with 100 already under the key and loadTime 40, the
            // stored value becomes 140, and a new key starts at 40.
            map2.put(string, (l == null ? 0L : l.longValue()) + this.loadTime);
            map.put(string, (l2 != null ? l2.longValue() : 0L) + this.bytes);
        }
    }
}
