/*
 * Calls b() on a SafeCloseImageReaderProxy when run. The index chosen at construction decides
 * whether the proxy is checked for null first.
 */
package unnamed;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class ImageReaderCloser implements Runnable {
    public final int index;
    public final SafeCloseImageReaderProxy proxy;

    public ImageReaderCloser(SafeCloseImageReaderProxy safeCloseImageReaderProxy, int index) {
        this.index = index;
        this.proxy = safeCloseImageReaderProxy;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.proxy.b();
                return;
            case 1:
                // Only index 1 allows a null proxy, and it skips the call quietly. Index 0 and the
                // default call b() directly, so a null proxy throws NullPointerException there.
                SafeCloseImageReaderProxy safeCloseImageReaderProxy = this.proxy;
                if (safeCloseImageReaderProxy != null) {
                    safeCloseImageReaderProxy.b();
                    return;
                }
                return;
            default:
                this.proxy.b();
                return;
        }
    }
}
