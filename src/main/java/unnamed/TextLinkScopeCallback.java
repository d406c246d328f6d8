/*
 * Two Compose text link callbacks chosen by mode. Mode 0 receives each new text layout result. Any
 * other mode registers the stored callback with the scope when a disposable effect starts, then
 * returns the matching onDispose object.
 */
package unnamed;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextLinkScope$StyleAnnotation$lambda$24$lambda$23$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLinkScopeCallback implements Function1 {
    public final int mode;
    public final TextLinkScope scope;
    public final Function1 callback;

    public TextLinkScopeCallback(TextLinkScope textLinkScope, Function1 function1, int mode) {
        this.mode = mode;
        this.scope = textLinkScope;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                TextLinkScope textLinkScope = this.scope;
                // The scope may be null in mode 0. In that case the layout result is only
                // forwarded to the callback.
                if (textLinkScope != null) {
                    ((SnapshotMutableStateImpl) textLinkScope.a).setValue(textLayoutResult);
                }
                Function1 function1 = this.callback;
                // The callback is optional as well, and it runs after the scope's state has been
                // set, so it can rely on the new value.
                if (function1 != null) {
                    function1.invoke(textLayoutResult);
                }
                return Unit.INSTANCE;
            default:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                // This mode needs a non-null scope. The callback is added to the list held in c,
                // and the returned onDispose object receives that same scope and callback.
                TextLinkScope textLinkScope2 = this.scope;
                SnapshotStateList list = textLinkScope2.c;
                list.add(this.callback);
                return new TextLinkScope$StyleAnnotation$lambda$24$lambda$23$$inlined$onDispose$1(textLinkScope2, this.callback);
        }
    }
}
