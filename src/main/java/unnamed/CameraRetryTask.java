/*
 * Schedules one more step of a CameraX start-up sequence. run() builds an androidx.camera.core.b
 * from the stored start time, context, CameraX instance, completer and executor, with the attempt
 * count raised by one, and hands it to that same executor. The task does no camera work itself and
 * holds no state beyond its final fields.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

// Runnable that posts the next CameraX initialization step with an
// incremented attempt count.

public final class CameraRetryTask implements Runnable {
    public final int attempt;
    public final long startTime;
    public final Executor executor;
    public final Context context;
    public final CameraX cameraX;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraRetryTask(final int attempt, final long startTime,
                    final Context context, final CameraX instance,
                    CallbackToFutureAdapter.Completer completer, Executor executor) {
        this.attempt = attempt;
        this.startTime = startTime;
        this.cameraX = instance;
        this.executor = executor;
        this.completer = completer;
        this.context = context;
    }

    @Override
    public final void run() {
        {
            Object instanceLock = CameraX.l;
            // An attempt of 2 becomes 3 in the new task, while the start time is forwarded
            // unchanged.
            int newAttempt = attempt + 1;
            long startTime = this.startTime;
            Context context = this.context;
            CameraX cameraX = this.cameraX;
            CallbackToFutureAdapter.Completer completer = this.completer;
            Executor executor = this.executor;
            executor.execute(new androidx.camera.core.b(newAttempt, startTime, context,
                    cameraX, completer, executor));
        }
    }
}
