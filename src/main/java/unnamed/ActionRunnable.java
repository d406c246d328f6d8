/*
 * Runnable that holds a Function0 action and runs it when run() is called, with the int kind
 * choosing how. Kind 1 passes the action to AndroidComposeView.b and kind 4 to AndroidViewHolder.a
 * instead of calling it directly. Kinds 0, 2 and 3, and any value outside 0–4, invoke it on the
 * calling thread.
 */
package unnamed;

import android.os.Handler;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // kind is final and set once in the constructor, so an instance always takes the same
        // branch.
        switch (this.kind) {
            case 0:
                Handler handler = Actual_androidKt.a;
                this.action.invoke();
                return;
            case 1:
                AndroidComposeView.b(this.action);
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                AndroidViewHolder.a(this.action);
                return;
            default:
                this.action.invoke();
        }

    }
}
