/*
 * Waits for a camera capture result that reflects a given session update. Each result reported
 * through onCaptureResult is checked against the stored update id, and a match calls the stored
 * completer, while results that do not match leave it untouched.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultCompleter implements Camera2CameraControlImpl.CaptureResultListener {
    public final long sessionUpdateId;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureResultCompleter(long j, CallbackToFutureAdapter.Completer completer) {
        this.sessionUpdateId = j;
        this.completer = completer;
    }

    @Override // androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
    public final boolean onCaptureResult(TotalCaptureResult total_capture_result) {
        if (!Camera2CameraControlImpl.isSessionUpdated(total_capture_result, this.sessionUpdateId)) {
            return false;
        }
        this.completer.a(null);
        return true;
    }
}
