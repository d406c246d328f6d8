/*
 * Runnable bound to one DeferrableSurface whose kind picks the work. Kind 0 calls get() on the
 * surface's e field and then decrements the shared counter m, kind 1 calls a(), and any other kind
 * calls b().
 */
package unnamed;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;

public final class DeferrableSurfaceTask implements Runnable {
    public final int kind;
    public final DeferrableSurface surface;

    public DeferrableSurfaceTask(DeferrableSurface deferrableSurface, int i) {
        this.kind = i;
        this.surface = deferrableSurface;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeferrableSurface deferrableSurface = this.surface;
                Size size = DeferrableSurface.k;
                try {
                    // The decrement of m happens only after get() returns normally; if get()
                    // throws, m is left as it was and the catch block runs instead.
                    deferrableSurface.e.get();
                    DeferrableSurface.m.decrementAndGet();
                    DeferrableSurface.l.get();
                    deferrableSurface.toString();
                    return;
                } catch (Exception e) {
                    deferrableSurface.toString();
                    // Fields c and b are read while holding the lock on field a, then reported in
                    // the message, e.g. "[closed: true, use_count: 0]", with the caught exception
                    // kept as the cause of the thrown IllegalArgumentException.
                    synchronized (deferrableSurface.a) {
                        Boolean closed = deferrableSurface.c;
                        int useCount = deferrableSurface.b;
                        String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrableSurface, closed, Integer.valueOf(useCount)});
                        throw new IllegalArgumentException(message, e);
                    }
                }
            case 1:
                this.surface.a();
                return;
            default:
                this.surface.b();
                return;
        }
    }

    /**
     * The name argument is not stored, and this constructor always builds a kind 0 task.
     */
    public DeferrableSurfaceTask(DeferrableSurface deferrableSurface, String name) {
        this.kind = 0;
        this.surface = deferrableSurface;
    }
}
