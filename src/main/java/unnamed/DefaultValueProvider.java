/*
 * Firebase inject Provider that returns fixed defaults chosen by kind. Kind 0 yields
 * Collections.EMPTY_SET. Kind 1, and every other kind, yields null, so callers using those kinds
 * must handle a null result.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

import java.util.Collections;

public final class DefaultValueProvider implements Provider {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                Store store = FirebaseMessaging.l;
                return null;
            default:
                return null;
        }
    }
}
