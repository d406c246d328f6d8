/*
 * Runs one deferred action picked by kind against a target given at construction. Kind 0 passes
 * the enabled flag to a call on an AudioRendererEventListener.EventDispatcher. Every other kind
 * treats the target as a Camera2CameraControl and records enabled in its field a. On a change to
 * true it may start a future, and on a change to false it cancels a pending completer.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class CameraControlRunnable implements Runnable {
   /**
    * Any value other than 0 takes the camera-control branch, so the target must match the kind or
    * run throws ClassCastException.
    */
   public final int kind;
   public final Object target;
   public final boolean enabled;

   public CameraControlRunnable(Object target, boolean enabled, int kind) {
      this.kind = kind;
      this.target = target;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      final int kind = this.kind;
      final boolean enabled = this.enabled;
      final Object target = this.target;
        switch (kind) {
            case 0:
                ((AudioRendererEventListener.EventDispatcher) target).b.d(enabled);
                return;
            default: {
                final Camera2CameraControl camera2CameraControl = (Camera2CameraControl) target;
                // Repeating the current value does nothing, so a pending completer is left alone
                // and no second future is started.
                if (camera2CameraControl.a != enabled) {
                    camera2CameraControl.a = enabled;
                    if (enabled) {
                        // The future is started only while flag b is set, and b is then cleared,
                        // so a later enable skips it unless b is set again.
                        if (camera2CameraControl.b) {
                            final Camera2CameraControlImpl c = camera2CameraControl.c;
                            c.getClass();
                            // DeferredTask kind 6 runs on executor d once the future finishes,
                            // whether it succeeds or fails.
                            Futures.g(CallbackToFutureAdapter.a(new MultiCallbackDispatcher(c, 1))).addListener((Runnable) new DeferredTask(camera2CameraControl, 6), camera2CameraControl.d);
                            camera2CameraControl.b = false;
                        }
                    } else {
                        final CallbackToFutureAdapter.Completer g = camera2CameraControl.g;
                        if (g != null) {
                            // The completer is failed and then nulled, so one disable completes it
                            // at most once and later disables find nothing to cancel.
                            g.c((CameraControl.OperationCanceledException) new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            camera2CameraControl.g = null;
                        }
                    }
                }
            }
        }
   }
}
