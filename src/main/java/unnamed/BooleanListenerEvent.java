/*
 * Wraps one boolean as a media3 ListenerSet event that calls d with that value on each
 * Player.Listener it is dispatched to.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class BooleanListenerEvent implements ListenerSet.Event {
    public final boolean value;

    public BooleanListenerEvent(boolean value) {
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).d(value);
    }
}
