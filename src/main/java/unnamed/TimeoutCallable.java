/*
 * Callable that, when called, fails a CallbackToFutureAdapter completer with a TimeoutException
 * naming the watched future and the timeout in milliseconds. It neither cancels nor inspects the
 * future itself; the future appears only in the message.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutCallable implements Callable {

    public final CallbackToFutureAdapter.Completer completer;
    public final ListenableFuture future;
    public final long timeoutMillis;

    public TimeoutCallable(CallbackToFutureAdapter.Completer completer, ListenableFuture future, long timeoutMillis) {
        this.completer = completer;
        this.future = future;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object call() {
        Function function = Futures.a;
        // The message embeds the future's toString() and the timeout. For example, a 500 ms
        // timeout gives "Future[...] is not done within 500 ms."
        TimeoutException timeoutException =
                new TimeoutException(
                        "Future["
                                + future
                                + "] is not done within "
                                + timeoutMillis
                                + " ms.");

        // Returns the boxed boolean from setException. The completer returns false when the future
        // was already completed, so a timeout that fires late changes nothing.
        return completer.setException(timeoutException);
    }
}
