/*
 * Captures the arguments of one of two composable calls, a context menu area or a large dropdown
 * menu, and replays them when invoked with a Composer. The constructor used fixes kind, and the
 * shared Object and Function fields are cast back to the types that constructor stored, so invoke
 * only works for the kind that built the instance.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.bralalin.mobile.view.composables.LargeDropdownMenuKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

/**
 * This constructor sets kind 1, storing the string and list in text and items, and the Function2
 * in content.
 */
public final class MenuComposable implements Function2 { public final int kind; public final Object text; public final Object items; public final Function1 onSelect; public final Modifier modifier; public final boolean enabled; public final Function content; public final Function6 itemContent; public final int flags; public MenuComposable(Modifier modifier, boolean bl, String string, List list, int n, Function2 function2, Function1 function1, Function6 function6, int n2) { this.kind = 1; this.modifier = modifier; this.enabled = bl; this.text = string; this.items = list; this.flags = n; this.content = function2; this.onSelect = function1; this.itemContent = function6; }
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                ContextMenuState state2 = (ContextMenuState)this.text;
                Function0 function0 = (Function0)this.items;
                ContextMenuItems menuItems = (ContextMenuItems)this.onSelect;
                Function0 function02 = (Function0)this.content;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)this.itemContent;
                Composer composer = (Composer)object;
                ((Number)object2).intValue();
                // Sets bit 0 on the stored flags before converting them, so flags 6 becomes 7.
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The arguments follow the context menu call's order, with modifier and enabled
                // taken from the shared fields.
                ContextMenuArea_androidKt.b(state2, function0, menuItems, this.modifier, this.enabled, function02, composableLambdaImpl, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                String input = (String)this.text;
                List list = (List)this.items;
                Function2 predicate = (Function2)this.content;
                Composer composer = (Composer)object;
                ((Number)object2).intValue();
                // The dropdown path converts the constant 7 for this word, while the stored flags
                // go separately as the fifth argument.
                int n3 = RecomposeScopeImplKt.updateChangedFlags(7);
                LargeDropdownMenuKt.LargeDropdownMenu(this.modifier, this.enabled, input, list, this.flags, predicate, this.onSelect, this.itemContent, composer, n3);
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * Sets kind 0 and stores the menu state in text, the items callback in items and the
     * ContextMenuItems in onSelect, which is why case 0 casts them back.
     */
    public MenuComposable(ContextMenuState contextMenuState, Function0 function0, ContextMenuItems menuItems, Modifier modifier, boolean bl, Function0 composableFunction1, ComposableLambdaImpl composableLambdaImpl, int n) {
        this.kind = 0;
        this.text = contextMenuState;
        this.items = function0;
        this.onSelect = menuItems;
        this.modifier = modifier;
        this.enabled = bl;
        this.content = composableFunction1;
        this.itemContent = composableLambdaImpl;
        this.flags = n;
    }
}
