/*
 * Reacts to an Android CancellationSignal being cancelled by acting on a target object whose kind
 * depends on the type code. Type 0 expects a coroutine Job, and any other type expects a
 * TextFieldSelectionManager. The target is stored as Object and cast only when onCancel runs. A
 * target that does not match its type code therefore fails with ClassCastException at cancel time,
 * not at construction.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final int type;
    public final Object target;

    public CancelSignalListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        int type = this.type;
        Object target = this.target;
        // Type 0 casts the target to Job and then to JobSupport before the call, so the target
        // must be a JobSupport instance.
        switch (type) {
            case 0:
                ((JobSupport) ((Job) target)).e(null);
                break;
            default:
                HandwritingGestureApi34 handwritingGestureApi34 = HandwritingGestureApi34.a;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) target;
                // A null manager is allowed, and cancelling then does nothing.
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        TextRange.b.getClass();
                        legacyTextFieldState.e(TextRange.c);
                    }
                    // The state field is read again instead of reusing the earlier local, and each
                    // read is null-checked. When the manager has no state, both calls are skipped.
                    // Both calls pass the same TextRange.c value.
                    LegacyTextFieldState legacyTextFieldState2 = textFieldSelectionManager.d;
                    if (legacyTextFieldState2 != null) {
                        TextRange.b.getClass();
                        legacyTextFieldState2.f(TextRange.c);
                    }
                    break;
                }
                break;
        }
    }
}
