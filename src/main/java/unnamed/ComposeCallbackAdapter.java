package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.utils.NavigationMap;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a Function0 by mode. Modes 0 and 1 call it and return Unit, mode 2 pairs its result with
 * an empty Bundle, and any other mode invokes it if present.
 */
public final class ComposeCallbackAdapter implements Function0<Object> {
    public final int mode;
    public final Function0 callback;

    public ComposeCallbackAdapter(int i, Function0 function0) {
        this.mode = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                NavigationMap navigationMap = NavigationMap.INSTANCE;
                Function0 function0 = this.callback;
                // Bundle.EMPTY is shared and carries no arguments.
                return TuplesKt.to(function0.invoke(), Bundle.EMPTY);
            default:
                // Invokes the callback if there is one.
                return this.callback != null ? this.callback.invoke() : null;
        }
    }
}
