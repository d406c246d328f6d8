/*
 * Copies a new width and height into a SurfaceEdge when run, writing newWidth to field i and
 * newHeight to field h. It calls f only if at least one of them differs from the stored value, so
 * running again with the same numbers changes nothing more. For example, 640 and 480 against an
 * edge holding 640 and 360 updates only h and then calls f once.
 */
package unnamed;

import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeUpdater implements Runnable {

    public final SurfaceEdge surfaceEdge;
    public final int newWidth;
    public final int newHeight;

    public SurfaceEdgeUpdater(SurfaceEdge surfaceEdge, int newWidth, int newHeight) {
        this.surfaceEdge = surfaceEdge;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }

    @Override
    public final void run() {
        SurfaceEdge surfaceEdge = this.surfaceEdge;
        boolean changed = false;
        int width = this.newWidth;
        if (surfaceEdge.i != width) {
            surfaceEdge.i = width;
            changed = true;
        }
        int height = this.newHeight;
        if (surfaceEdge.h != height) {
            surfaceEdge.h = height;
            changed = true;
        }
        if (changed) {
            surfaceEdge.f();
        }
    }

}
