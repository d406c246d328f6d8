/*
 * Media3 listener event class with two shapes, chosen by which constructor runs. The list
 * constructor gives kind 1 and delivers that list of cues to each Player.Listener. The constructor
 * that also takes an event time gives kind 0 and does not keep the event time.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.List;

public final class PlayerListenerEvent implements ListenerSet.Event {
    public final int kind;
    public final List payload;

    public PlayerListenerEvent(AnalyticsListener.EventTime eventTime, List list) {
        this.kind = 0;
        this.payload = list;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) listener).getClass();
                return;
            default:
                List list = this.payload;
                ((Player.Listener) listener).onCues(list);
                return;
        }
    }

    public PlayerListenerEvent(List list) {
        this.kind = 1;
        this.payload = list;
    }
}
