/*
 * Answers a yes-or-no question about a TextFieldScrollerPosition, chosen by the mode fixed at
 * construction; both modes compare the position's a() value and box the result as a Boolean.
 */
package unnamed;

import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollerPositionCheck implements Function0 {
    public final int mode;
    public final TextFieldScrollerPosition position;

    public ScrollerPositionCheck(TextFieldScrollerPosition textFieldScrollerPosition, int i) {
        this.mode = i;
        this.position = textFieldScrollerPosition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        TextFieldScrollerPosition textFieldScrollerPosition = this.position;
        switch (i) {
            case 0:
                // True only when a() is below the float held by the position's b state; if both
                // are equal, such as 40 and 40, the result is false.
                return Boolean.valueOf(textFieldScrollerPosition.a() < ((SnapshotMutableFloatStateImpl) textFieldScrollerPosition.b).i());
            default:
                // True for any a() above zero, so 0.0 gives false and 0.5 gives true.
                return Boolean.valueOf(textFieldScrollerPosition.a() > 0.0f);
        }
    }
}
