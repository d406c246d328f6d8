/*
 * Releases one semaphore permit when a PixelCopy finishes, whatever the result code. A thread
 * waiting in acquire therefore continues after a failed copy as well as after a successful one.
 */
package unnamed;

import android.view.PixelCopy;

import java.util.concurrent.Semaphore;

public final class SemaphorePixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final Semaphore semaphore;

    public SemaphorePixelCopyListener(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        this.semaphore.release();
    }
}
