/*
 * Lets CallbackToFutureAdapter complete a new future from an existing ListenableFuture, with the
 * index fixed at construction choosing how. Index 0 adds a listener to the source future that runs
 * an IndexedRunnable holding the completer on the CameraXExecutors.a executor. Any other index
 * passes the future, Futures.a, the completer and that executor to Futures.h. The returned string
 * only labels the new future for debugging.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureResolver implements CallbackToFutureAdapter.Resolver {
    public final int caseIndex;
    public final ListenableFuture future;

    public FutureResolver(ListenableFuture listenableFuture, int i) {
        this.caseIndex = i;
        this.future = listenableFuture;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.caseIndex) {
            case 0:
                Function identityFunction = Futures.a;
                this.future.addListener(new IndexedRunnable(completer, 24), CameraXExecutors.a());
                return "transformVoidFuture [" + this.future + "]";
            default:
                Futures.h(false, this.future, Futures.a, completer, CameraXExecutors.a());
                return "nonCancellationPropagating[" + this.future + "]";
        }
    }
}
