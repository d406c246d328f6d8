/*
 * Installs a new completer on a Camera2CameraControl. Any completer already held in field g is
 * first handed an OperationCanceledException, so g holds at most one completer at a time. When the
 * control's field a is true, the task also starts an asynchronous request through the control's
 * Camera2CameraControlImpl and attaches a follow-up task that runs on the control's executor d.
 * Both mode values run the same steps.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlUpdateTask implements Runnable {
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;
    public final int mode;

    public CameraControlUpdateTask(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int i) {
        this.mode = i;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Camera2CameraControl control = this.control;
                // b is set to true first and reset to false only after the request is issued, so
                // it stays true whenever a is false.
                control.b = true;
                CameraControl.OperationCanceledException ope = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                // The earlier completer receives the exception through its c method, and g is set
                // to null before the new completer is stored in it.
                CallbackToFutureAdapter.Completer previousCompleter = control.g;
                if (previousCompleter != null) {
                    previousCompleter.c(ope);
                    control.g = null;
                }
                control.g = this.completer;
                if (control.a) {
                    Camera2CameraControlImpl impl = control.c;
                    // getClass() is called only for its effect: it throws NullPointerException
                    // here if field c is null, before any future is built.
                    impl.getClass();
                    // The future created by CallbackToFutureAdapter around FutureResolver(impl, 1)
                    // is passed through Futures.g. TaskRunnable(control, 6) is added as a listener
                    // and runs on d once that future completes.
                    Futures.g(CallbackToFutureAdapter.a(new FutureResolver(impl, 1))).addListener(new TaskRunnable(control, 6), control.d);
                    control.b = false;
                }
                break;
            }
            default: {
                Camera2CameraControl control = this.control;
                control.b = true;
                CameraControl.OperationCanceledException ope = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer previousCompleter = control.g;
                if (previousCompleter != null) {
                    previousCompleter.c(ope);
                    control.g = null;
                }
                control.g = this.completer;
                if (control.a) {
                    Camera2CameraControlImpl impl = control.c;
                    impl.getClass();
                    Futures.g(CallbackToFutureAdapter.a(new FutureResolver(impl, 1))).addListener(new TaskRunnable(control, 6), control.d);
                    control.b = false;
                }
                break;
            }
        }
    }
}
