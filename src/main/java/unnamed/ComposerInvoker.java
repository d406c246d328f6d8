/*
 * Function0 wrapper that runs one of two calls on a held ComposerImpl. The constructor taking a
 * MovableContentStateReference fixes kind 0 and stores that reference. The int constructor stores
 * the given kind and sets the reference to null.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentStateReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposerInvoker implements Function0 {
    public final int kind;
    public final ComposerImpl composer;
    private final MovableContentStateReference reference;

    public ComposerInvoker(ComposerImpl composerImpl, int i) {
        this.kind = i;
        this.composer = composerImpl;
        this.reference = null;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ComposerImpl composerImpl = this.composer;
                // Returns Unit so the Function0 still yields a value after this side-effect call.
                composerImpl.C(this.reference, null);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and every other non-zero kind return the value of the same call.
                return this.composer.m();
            default:
                return this.composer.m();
        }
    }

    /**
     * Only this constructor stores a non-null reference, and it always sets kind 0.
     */
    public ComposerInvoker(ComposerImpl composerImpl, MovableContentStateReference movableContentStateReference) {
        this.kind = 0;
        this.composer = composerImpl;
        this.reference = movableContentStateReference;
    }
}
