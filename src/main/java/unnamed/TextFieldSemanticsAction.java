/*
 * Semantics actions for a text field node, each a no-argument function selected by kind and run
 * against the stored CoreTextFieldSemanticsModifierNode. Kinds 0 and 4 ask the layout node's owner
 * for autofill, while 1, 2, 3 and 5 call methods on the node's w field. Kind 6 sends the field's
 * IME action to the callback held in node.s, and the default uses the node's FocusRequester or the
 * state's keyboard controller. Kinds 0 and 4 return Unit; every other kind returns Boolean.TRUE.
 */
package unnamed;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeKt;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.ImeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Function0 semantics actions of a CoreTextFieldSemanticsModifierNode,
// chosen by kind.

public final class TextFieldSemanticsAction
        implements Function0<Object> {
    public final int kind;
    public final CoreTextFieldSemanticsModifierNode node;

    public TextFieldSemanticsAction(final CoreTextFieldSemanticsModifierNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(node);
                // Autofill is requested only while the layout node's s flag is false; otherwise
                // the action does nothing and still returns Unit.
                if (!layoutNode.s) {
                    LayoutNodeKt.requireOwner(layoutNode).requestAutofill(layoutNode);
                }
                return Unit.INSTANCE;
            }
            case 1:
                node.w.m(true);
                break;
            case 2:
                node.w.i(true);
                break;
            case 3:
                node.w.k();
                break;
            case 4: {
                LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(node);
                if (!layoutNode.s) {
                    LayoutNodeKt.requireOwner(layoutNode).requestAutofill(layoutNode);
                }
                return Unit.INSTANCE;
            }
            case 5:
                node.w.v();
                break;
            case 6: {
                CoreTextFieldSemanticsModifierNode receiver = node;
                ImeActionCallback onImeAction = receiver.s.w;
                // The action passed on is the one stored in node.x.e, wrapped in an ImeAction, not
                // one chosen here.
                int imeAction = receiver.x.e;
                onImeAction.invoke(new ImeAction(imeAction));
                break;
            }
            default: {
                LegacyTextFieldState state = node.s;
                FocusRequester focusRequester = node.y;
                boolean isKeyboardOpen = node.t;
                // If state.b() is false, node.y is passed to FocusRequester.b. If it is true and
                // node.t is false, b is called on the state's controller when state.c is non-null.
                // If both are true, nothing happens.
                if (!state.b()) {
                    FocusRequester.b(focusRequester);
                } else if (!isKeyboardOpen) {
                    SoftwareKeyboardController focusController;
                    if ((focusController = state.c) != null) {
                        ((DelegatingSoftwareKeyboardController) focusController).b();
                    }
                }

                return Boolean.TRUE;
            }
        }

        return Boolean.TRUE;
    }
}
