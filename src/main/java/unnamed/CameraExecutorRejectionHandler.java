/*
 * Handles a task that a ThreadPoolExecutor refuses by reading CameraExecutor.THREAD_FACTORY into a
 * local and returning.
 */
package unnamed;

import androidx.camera.core.CameraExecutor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraExecutorRejectionHandler implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        // Nothing is thrown and the runnable is not run here, so a rejected task ends with this
        // read.
        ThreadFactory threadFactory = CameraExecutor.THREAD_FACTORY;
    }
}
