/*
 * Holds two callbacks for a drag gesture node in one class. Selector 0 sends a drag-cancelled
 * event, and any other value returns a Boolean that is the negation of the node's e1() result.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.DragGestureNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.SendChannel;

public final class DragGestureCallback implements Function0 {
    public final int selector;
    public final DragGestureNode node;

    public DragGestureCallback(DragGestureNode dragGestureNode, int i) {
        this.selector = i;
        this.node = dragGestureNode;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                DragGestureNode dragGestureNode = this.node;
                SendChannel sendChannel = dragGestureNode.u;
                // When the node's channel field is null, the cancel event is skipped. Otherwise
                // DragEvent.DragCancelled is passed to the channel, and the value that call
                // returns is not looked at.
                if (sendChannel != null) {
                    sendChannel.i(DragEvent.DragCancelled.a);
                    ChannelResult.Companion companion = ChannelResult.a;
                }
                return Unit.INSTANCE;
            default:
                return Boolean.valueOf(!this.node.e1());
        }
    }
}
