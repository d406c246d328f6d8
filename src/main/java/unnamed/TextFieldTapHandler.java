/*
 * Handles a tap at an Offset on a legacy text field in two stages. First, depending on state.b()
 * and enabled, it calls FocusRequester.b or the keyboard controller's b. Then, when b() is true
 * and the field is readOnly, it either moves the cursor to the tapped position or passes the tap
 * to the selection manager. The cursor position comes from converting the tap through the layout
 * proxy and mapping it back through the OffsetMapping. The result is always Unit.
 */
package unnamed;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldTapHandler implements Function1 {

    public final LegacyTextFieldState state;
    public final FocusRequester focusRequester;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextFieldSelectionManager selectionManager;
    public final OffsetMapping offsetMapping;

    public TextFieldTapHandler(LegacyTextFieldState state, FocusRequester focusRequester, boolean enabled,
                               boolean readOnly, TextFieldSelectionManager selectionManager, OffsetMapping offsetMapping) {
        this.state = state;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.selectionManager = selectionManager;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset it = (Offset) obj;
        LegacyTextFieldState state = this.state;
        // state.b() is read again in the second block. If FocusRequester.b changes what b()
        // returns, the cursor logic can still run on this same tap.
        if (!state.b()) {
            FocusRequester.b(this.focusRequester);
        } else if (!this.enabled) {
            SoftwareKeyboardController softwareKeyboardController = state.c;
            if (softwareKeyboardController != null) {
                ((DelegatingSoftwareKeyboardController) softwareKeyboardController).b();
            }
        }
        if (state.b() && this.readOnly) {
            // Any handle state other than Selection moves the cursor. Selection instead passes the
            // raw Offset to the selection manager's l.
            if (state.a() != HandleState.Selection) {
                TextLayoutResultProxy textLayoutResultProxy = state.d();
                if (textLayoutResultProxy != null) {
                    TextFieldDelegate.a.getClass();
                    long position = it.a;
                    EditProcessor editProcessor = state.d;
                    LegacyTextFieldHandler legacyTextFieldHandler = state.v;
                    // textLayoutResultProxy.b turns the tap position into an offset, and
                    // offsetMapping.a maps it back. TextRangeKt.a then gets that offset twice, so
                    // an offset of 3 gives a range from 3 to 3.
                    int transformedOffset = textLayoutResultProxy.b(position, true);
                    OffsetMapping offsetMapping = this.offsetMapping;
                    int originalOffset = offsetMapping.a(transformedOffset);
                    legacyTextFieldHandler.invoke(TextFieldValue.a(editProcessor.a, null,
                            TextRangeKt.a(originalOffset, originalOffset), 5));
                    // The handle becomes Cursor only when the value reached through state.a.a.b is
                    // non-empty. This is read after the handler ran, so a tap on an empty field
                    // leaves the handle state as it was.
                    if (state.a.a.b.length() > 0) {
                        ((SnapshotMutableStateImpl) state.k).setValue(HandleState.Cursor);
                    }
                }
            } else {
                TextFieldSelectionManager textFieldSelectionManager = this.selectionManager;
                textFieldSelectionManager.l(it);
            }
        }
        return Unit.INSTANCE;
    }

}
