/*
 * Hands a CallbackToFutureAdapter completer to a DeferrableSurface and stores it in one of two
 * fields chosen by the mode. Mode 0 writes field d, and any other mode writes field f. Each write
 * happens while holding the monitor of the surface's field a. The returned string serves as the
 * adapter's debug tag for the future and includes the surface's toString.
 */
package unnamed;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferrableSurfaceResolver implements CallbackToFutureAdapter.Resolver {

    public final int mode;
    public final DeferrableSurface surface;

    public DeferrableSurfaceResolver(DeferrableSurface deferrableSurface, int mode) {
        this.mode = mode;
        this.surface = deferrableSurface;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.mode) {
            case 0: {
                DeferrableSurface deferrableSurface = this.surface;
                // The lock is held only for the field write. The label is built after it is
                // released.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                StringBuilder sb = new StringBuilder("DeferrableSurface-termination(");
                sb.append(deferrableSurface);
                sb.append(")");
                return sb.toString();
            }
            default: {
                DeferrableSurface deferrableSurface = this.surface;
                synchronized (deferrableSurface.a) {
                    deferrableSurface.f = completer;
                }
                // For example, in this branch the tag is DeferrableSurface-close( followed by the
                // surface's toString and a closing parenthesis.
                StringBuilder sb = new StringBuilder("DeferrableSurface-close(");
                sb.append(deferrableSurface);
                sb.append(")");
                return sb.toString();
            }
        }
    }

}
