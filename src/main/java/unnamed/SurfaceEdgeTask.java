/*
 * Runs work for a camera SurfaceEdge in two steps selected by mode. Mode 0 submits a mode 1 copy
 * of this task to the executor returned by CameraXExecutors.d. Mode 1 calls the edge's e method
 * only when its n flag is false.
 */
package unnamed;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeTask implements Runnable {
    public final int mode;
    public final SurfaceEdge edge;

    public SurfaceEdgeTask(SurfaceEdge surfaceEdge, int i) {
        this.mode = i;
        this.edge = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        SurfaceEdge surfaceEdge = this.edge;
        switch (i) {
            case 0:
                CameraXExecutors.d().execute(new SurfaceEdgeTask(surfaceEdge, 1));
                return;
            default:
                // When n is true the task returns without calling e, so running it a second time
                // has no effect.
                if (!surfaceEdge.n) {
                    surfaceEdge.e();
                    return;
                }
                return;
        }
    }
}
