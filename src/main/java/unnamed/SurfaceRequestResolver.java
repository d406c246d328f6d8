/*
 * Resolver class that lets a camera surface request complete one of its futures later. Each
 * attachCompleter call stores the completer in the shared AtomicReference, where other code can
 * take it to complete the future. It returns a label made from the tag and a suffix picked by
 * kind, which the adapter uses only for debugging.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceRequestResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    /**
     * Shared with the creator, who reads the completer back from it. A second attach through the
     * same reference overwrites the first completer.
     */
    public final AtomicReference reference;
    public final String tag;

    public SurfaceRequestResolver(AtomicReference atomicReference, String str, int i) {
        this.kind = i;
        this.reference = atomicReference;
        this.tag = str;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                int i = SurfaceRequest.o;
                this.reference.set(completer);
                // Example: tag "req" with kind 0 gives "req-cancellation".
                return this.tag + "-cancellation";
            }
            case 1: {
                int i = SurfaceRequest.o;
                this.reference.set(completer);
                // Kind 1 gives the "-status" label, for example "req-status".
                return this.tag + "-status";
            }
            default: {
                int i = SurfaceRequest.o;
                this.reference.set(completer);
                // Any kind other than 0 or 1 gives the "-Surface" label, for example
                // "req-Surface".
                return this.tag + "-Surface";
            }
        }
    }
}
