/*
 * Disposable handle that, when disposed, calls removeCallbacks on the HandlerContext's b, passing
 * the exact Runnable given at construction.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerContextDisposable implements DisposableHandle {
    public final HandlerContext handlerContext;
    public final Runnable block;

    public HandlerContextDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handlerContext = handlerContext;
        this.block = runnable;
    }

    @Override
    public final void dispose() {
        // Nothing records that disposal happened, so a second dispose simply repeats the same
        // call.
        this.handlerContext.b.removeCallbacks(this.block);
    }
}
