/*
 * Turns one pending call into a Runnable: type picks the call, target is the object it acts on,
 * code is an int passed along and payload is a second argument cast per case. Cases cover camera
 * capture callbacks, activity result registry delivery and a call through a DeviceProfileWriter.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.profileinstaller.DeviceProfileWriter;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int code;
    /**
     * Target and payload are untyped, so a pair that doesn't match the type fails with
     * ClassCastException only when run executes.
     */
    public final Object payload;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CameraCaptureCallback) this.target).c(this.code, (CameraCaptureFailure) this.payload);
                return;
            case 1:
                ((CameraCaptureCallback) this.target).b(this.code, (CameraCaptureResult) this.payload);
                return;
            case 2:
                ActivityResultRegistry registry = (ComponentActivity$activityResultRegistry$1) this.target;
                ActivityResultContract.SynchronousResult result = (ActivityResultContract.SynchronousResult) this.payload;
                int i = ComponentActivity$activityResultRegistry$1.j;
                registry.a(this.code, result.a);
                return;
            case 3:
                ActivityResultRegistry registry2 = (ComponentActivity$activityResultRegistry$1) this.target;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                int i2 = ComponentActivity$activityResultRegistry$1.j;
                // A failed intent send becomes a result with code 0, Activity.RESULT_CANCELED, and
                // an Intent carrying the intent-sender request action and the exception as an
                // extra, delivered under the same request code.
                registry2.b(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            default:
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter) this.target;
                deviceProfileWriter.b.b(this.code, this.payload);
                return;
        }
    }

    /**
     * Arguments come in the order target, code, type, payload, unlike the field order; new
     * DispatchRunnable(cb, 7, 1, result) runs case 1 on cb with code 7.
     */
    public DispatchRunnable(Object obj, int data, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.code = data;
        this.payload = obj2;
    }
}
