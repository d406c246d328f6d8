/*
 * Close callback for forwarded image proxies, with two behaviours. Modes 0 and 1 close a second
 * ImageProxy stored at construction. Mode 2 decrements field b of a SafeCloseImageReaderProxy
 * under its lock a and closes the reader when field c is set and b reaches zero. It then passes
 * the image to the reader's TakePictureManager, if one is set.
 */
package unnamed;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.imagecapture.TakePictureManager;

public final class ImageProxyCloseListener implements ForwardingImageProxy.OnImageCloseListener {
    public final Object target;
    public final int mode;

    /**
     * Only the second proxy is kept, and it is the one closed in modes 0 and 1.
     */
    public ImageProxyCloseListener(ImageProxy imageProxy, ImageProxy imageProxy2, int i) {
        mode = i;
        target = imageProxy2;
    }

    public ImageProxyCloseListener(SafeCloseImageReaderProxy reader) {
        this.target = reader;
        this.mode = 2;
    }

    @Override
    public final void b(ForwardingImageProxy image) {
        switch (this.mode) {
            case 0: 
            case 1: {
                ImageProxy imageToClose = (ImageProxy) this.target;
                // Reading the static field initializes ImageProcessingUtil
                int value = ImageProcessingUtil.a;
                imageToClose.close();
                break;
            }
            default: {
                SafeCloseImageReaderProxy readerProxy = (SafeCloseImageReaderProxy) this.target;
                TakePictureManager manager;
                
                // The decrement, the zero check and the read of f all happen inside one
                // synchronized block, so two callbacks through this listener cannot both observe
                // the same remaining count.
                synchronized (readerProxy.a) {
                    int remaining = --readerProxy.b;
                    if (readerProxy.c && remaining == 0) {
                        readerProxy.close();
                    }
                    manager = readerProxy.f;
                }

                // The manager is called after the lock is released, so its b method never runs
                // while a is held.
                if (manager != null) {
                    manager.b(image);
                }
                break;
            }
        }
    }
}
