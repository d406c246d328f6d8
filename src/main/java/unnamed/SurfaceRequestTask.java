/*
 * Runs one of two actions on a stored CameraX SurfaceRequest when executed. Variant 0 calls the
 * request's c method, and any other value calls cancel(true) on its f field.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceRequestTask implements Runnable {
    public final int variant;
    public final SurfaceRequest request;

    public SurfaceRequestTask(SurfaceRequest surfaceRequest, int i) {
        this.variant = i;
        this.request = surfaceRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                this.request.c();
                return;
            default:
                this.request.f.cancel(true);
                return;
        }
    }
}
