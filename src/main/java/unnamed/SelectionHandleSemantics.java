/*
 * Builds the semantics for a text selection handle. Each invocation reads the current position
 * from offsetProvider and describes the handle as start or end, anchored left or right. It records
 * that description under SelectionHandlesKt.c on the receiver.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleSemantics implements Function1 {
    public final OffsetProvider offsetProvider;
    public final boolean isStartHandle;
    public final boolean isLeftAnchor;

    public SelectionHandleSemantics(OffsetProvider offsetProvider, boolean isStartHandle, boolean isLeftAnchor) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.isLeftAnchor = isLeftAnchor;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        // Read on every invocation rather than once, so each semantics update uses the position
        // current at that moment.
        long position = this.offsetProvider.a();
        // The receiver is later cast to SemanticsConfiguration, so it must be one.
        SemanticsPropertyKey key = SelectionHandlesKt.c;
        // The mask clears the top bit of each 32-bit half of the packed position before comparing,
        // so values that differ only in those bits compare the same.
        SelectionHandleInfo info = new SelectionHandleInfo(
                this.isStartHandle ? Handle.SelectionStart : Handle.SelectionEnd,
                position,
                this.isLeftAnchor ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right,
                // visible unless the position is unspecified
                (0x7fffffff7fffffffL & position) != 9205357640488583168L);
        ((SemanticsConfiguration) receiver).d(key, info);
        return Unit.INSTANCE;
    }
}
