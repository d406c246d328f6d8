/*
 * Runnable that hands a captured SurfaceRequest.TransformationInfo to its listener when run, so
 * the delivery happens on whichever thread executes it.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;

public final class TransformationInfoDispatcher implements Runnable {
    public final int type;
    public final SurfaceRequest.TransformationInfoListener listener;
    public final SurfaceRequest.TransformationInfo info;

    public TransformationInfoDispatcher(SurfaceRequest.TransformationInfoListener transformationInfoListener, SurfaceRequest.TransformationInfo transformationInfo, int type) {
        this.type = type;
        this.listener = transformationInfoListener;
        this.info = transformationInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        SurfaceRequest.TransformationInfo transformationInfo = this.info;
        SurfaceRequest.TransformationInfoListener transformationInfoListener = this.listener;
        // Both branches make the same call with the same arguments, so every type code delivers
        // the info to the listener exactly once.
        switch (type) {
            case 0:
                int surfaceRequestInit = SurfaceRequest.o;
                // The listener is called synchronously on the running thread, and any exception it
                // throws propagates out of run.
                transformationInfoListener.onTransformationInfoUpdate(transformationInfo);
                break;
            default:
                int surfaceRequestInit2 = SurfaceRequest.o;
                transformationInfoListener.onTransformationInfoUpdate(transformationInfo);
                break;
        }
    }
}
