/*
 * Listener event that records a state int on a MediaMetricsListener. The event time and both
 * position infos passed to the constructor are discarded. invoke casts the listener, sets field v
 * when the state is 1, and always copies the state into field l.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

public final class PlayerMetricsEvent implements ListenerSet.Event {
    public final int state;

    public PlayerMetricsEvent(AnalyticsListener.EventTime eventTime, int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
        this.state = i;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.getClass();
        // Any AnalyticsListener that is not a MediaMetricsListener makes this cast throw
        // ClassCastException.
        MediaMetricsListener mediaMetricsListener = (MediaMetricsListener) analyticsListener;
        int i = this.state;
        // This event never resets v. For example, state 1 followed by state 0 leaves v true and l
        // at 0.
        if (i == 1) {
            mediaMetricsListener.v = true;
        }
        mediaMetricsListener.l = i;
    }
}
