/*
 * Forwards pointer input to a text drag observer. Selector 0 unpacks an Offset's packed value and
 * passes it to the observer's a method. Any other value treats the input as a PointerInputChange.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextDragCallback implements Function1 {
    public final int selector;
    public final TextDragObserver observer;

    public TextDragCallback(TextDragObserver textDragObserver, int i) {
        this.selector = i;
        this.observer = textDragObserver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                this.observer.a(((Offset) obj).a);
                return Unit.INSTANCE;
            default:
                PointerInputChange down = (PointerInputChange) obj;
                // The change goes to the observer's d method through PointerEventKt.e with false.
                // Only after that is down.a() called, so the observer receives the change before
                // that call runs.
                this.observer.d(PointerEventKt.e(down, false));
                down.a();
                return Unit.INSTANCE;
        }
    }
}
