package unnamed;

import android.os.Bundle;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.ui.window.PopupProperties;

import com.bralalin.mobile.products.model.ProductUtilsKt;
import com.bralalin.mobile.utils.NavigationMap;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps a Function0 by mode. Modes 0 and 1 call it and return Unit, mode 2 pairs its result with
 * an empty Bundle, and any other mode goes to invokeIfPresent.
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
                // Reading this static field forces ContextMenuUi_androidKt to initialise before
                // the callback runs.
                PopupProperties popupProperties = ContextMenuUi_androidKt.a;
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                NavigationMap navigationMap = NavigationMap.instance;
                Function0 function0 = this.callback;
                // Bundle.EMPTY is shared and carries no arguments.
                return TuplesKt.to(function0.invoke(), Bundle.EMPTY);
            default:
                return ProductUtilsKt.invokeIfPresent(this.callback);
        }
    }
}
