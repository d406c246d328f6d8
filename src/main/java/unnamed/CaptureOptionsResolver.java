/*
 * Resolver for CallbackToFutureAdapter that schedules a CameraControlUpdateTask on the camera
 * control's d executor and hands the task the completer, leaving completion of the future to that
 * task.
 */
package unnamed;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final Camera2CameraControl control;

    public CaptureOptionsResolver(Camera2CameraControl camera2CameraControl, int i) {
        this.mode = i;
        this.control = camera2CameraControl;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Camera2CameraControl camera2CameraControl = this.control;
        // Mode 0 creates the task with mode 1, and other modes create it with mode 0; the returned
        // string becomes the future's debug tag, naming the operation.
        switch (this.mode) {
            case 0:
                camera2CameraControl.d.execute(new CameraControlUpdateTask(camera2CameraControl, completer, 1));
                return "addCaptureRequestOptions";
            default:
                camera2CameraControl.d.execute(new CameraControlUpdateTask(camera2CameraControl, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
