/*
 * Ends a text drag on the given observer. Selector 0 calls onStop and any other value calls
 * onCancel. Both return Unit so the object works as a Kotlin no-argument lambda.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextDragEndCallback implements Function0 {
    public final int selector;
    public final TextDragObserver observer;

    public TextDragEndCallback(TextDragObserver textDragObserver, int i) {
        this.selector = i;
        this.observer = textDragObserver;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.observer.onStop();
                return Unit.INSTANCE;
            default:
                this.observer.onCancel();
                return Unit.INSTANCE;
        }
    }
}
