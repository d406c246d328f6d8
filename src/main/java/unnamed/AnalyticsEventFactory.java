/*
 * Holds one value and exposes it in two ways. As a Firebase component factory, create returns the
 * stored value whatever container is passed. As a media3 listener event, invoke does nothing
 * except throw NullPointerException on a null listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsEventFactory implements ComponentFactory, ListenerSet.Event {
    public final Object value;

    /**
     * The event time and the long are ignored; only value is kept.
     */
    public AnalyticsEventFactory(AnalyticsListener.EventTime eventTime, Object value, long j) {
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    /**
     * Component factory path: here only the value is supplied, with no event time.
     */
    public AnalyticsEventFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return this.value;
    }
}
