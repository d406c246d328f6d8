/*
 * Runs a deferred call that carries one int argument, and kind chooses how target is cast. Kind 0
 * uses a CameraCaptureCallback, kind 1 a ResourcesCompat.FontCallback, and any other value a
 * SideSheetBehavior.
 */
package unnamed;

import android.view.View;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredCallbackRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    public DeferredCallbackRunner(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CameraCaptureCallback) this.target).a(this.argument);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) this.target).b(this.argument);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The view is read from p only when the runnable runs. A null result makes it do
                // nothing, so v is called only with a non-null view.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.v(view, this.argument, false);
                    return;
                }
                return;
        }
    }
}
