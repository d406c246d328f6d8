/*
 * Lets a future complete once the camera control reaches a given session update, using
 * CallbackToFutureAdapter. g wraps the completer and updateId in a CaptureResultCompleter and
 * passes it to cameraControl.j. The returned string labels the future with that id.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SessionUpdateResolver implements CallbackToFutureAdapter.Resolver {
    public final Camera2CameraControlImpl cameraControl;
    public final long updateId;

    public SessionUpdateResolver(Camera2CameraControlImpl cameraControl, long updateId) {
        this.cameraControl = cameraControl;
        this.updateId = updateId;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object g(CallbackToFutureAdapter.Completer completer) {
        int i = Camera2CameraControlImpl.y;
        this.cameraControl.j(new CaptureResultCompleter(this.updateId, completer));
        // For example, an updateId of 42 gives the label "waitForSessionUpdateId:42".
        return "waitForSessionUpdateId:" + this.updateId;
    }
}
