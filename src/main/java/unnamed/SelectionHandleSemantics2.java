/*
 * Writes selection-handle semantics for a text cursor. invoke stores a SelectionHandleInfo for the
 * captured position under the key read from SelectionHandlesKt, then returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleSemantics2 implements Function1 {
    /**
     * Position passed unchanged into each SelectionHandleInfo that invoke builds.
     */
    public final long position;

    public SelectionHandleSemantics2(long position) {
        this.position = position;
    }

    @Override
    public final Object invoke(Object semanticsPropertyReceiver) {
        SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) semanticsPropertyReceiver;
        SemanticsPropertyKey handleInfoKey = SelectionHandlesKt.c;
        // The handle is a cursor anchored in the middle, with true as its last argument. Only
        // position varies between instances.
        SelectionHandleInfo handleInfo = new SelectionHandleInfo(Handle.Cursor, this.position, SelectionHandleAnchor.Middle, true);
        ((SemanticsConfiguration) semanticsPropertyReceiver2).d(handleInfoKey, handleInfo);
        return Unit.INSTANCE;
    }
}
