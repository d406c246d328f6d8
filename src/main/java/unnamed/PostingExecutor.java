/*
 * Executor that schedules each command on the object held in target, read according to kind. Kind
 * 0 posts the command to an Android Handler. Kind 1 passes it to HandlerWrapper.d. Any other kind
 * wraps it in a RunnableWrapper and registers that as a Choreographer frame callback.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class PostingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public PostingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                ((Handler)this.target).post(command);
                return;
            case 1:
                ((HandlerWrapper)this.target).d(command);
                return;
            default:
                ((Choreographer)this.target).postFrameCallback(new RunnableWrapper(command, 1));
        }
    }
}
