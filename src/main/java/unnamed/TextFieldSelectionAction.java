/*
 * Runs one of several actions on a TextFieldSelectionManager, chosen by the mode given at
 * construction. Modes 0 and 4 and every unlisted mode call w. Modes 1, 2 and 5 invoke the
 * manager's optional callback in field f. Modes 6, 7 and 8 call k, i(false) and v. Only mode 3
 * returns a Boolean; every other mode returns Unit.
 */
package unnamed;

import androidx.compose.foundation.ComposeFoundationFlags;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.platform.AndroidTextToolbar;
import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.TextToolbarStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldSelectionAction implements Function0 {

    public final int mode;
    public final TextFieldSelectionManager manager;

    public TextFieldSelectionAction(TextFieldSelectionManager textFieldSelectionManager, int mode) {
        this.mode = mode;
        this.manager = textFieldSelectionManager;
    }

    @Override
    public final Object invoke() {
        int action = this.mode;
        Unit unit = Unit.INSTANCE;
        TextToolbarStatus textToolbarStatus = null;
        TextFieldSelectionManager textFieldSelectionManager = this.manager;
        switch (action) {
            case 0:
                textFieldSelectionManager.w();
                break;
            case 1: {
                // The callback may be absent. When f is null this mode does nothing and still
                // returns Unit.
                Function0 callback = textFieldSelectionManager.f;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 2: {
                Function0 callback = textFieldSelectionManager.f;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 3:
                // When ComposeFoundationFlags.c is set, the answer depends only on the manager's
                // field B, and the toolbar is not read: B false yields true.
                if (ComposeFoundationFlags.c) {
                    return Boolean.valueOf(!textFieldSelectionManager.B);
                }
                // The status stays null when there is no toolbar, and null is not Shown, so a
                // missing toolbar yields true. A toolbar that is not an AndroidTextToolbar makes
                // the cast throw ClassCastException.
                TextToolbar textToolbar = textFieldSelectionManager.j;
                if (textToolbar != null) {
                    AndroidTextToolbar androidTextToolbar = (AndroidTextToolbar) textToolbar;
                    textToolbarStatus = androidTextToolbar.d;
                }
                return Boolean.valueOf(textToolbarStatus != TextToolbarStatus.Shown);
            case 4:
                textFieldSelectionManager.w();
                break;
            case 5: {
                Function0 callback = textFieldSelectionManager.f;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 6:
                textFieldSelectionManager.k();
                break;
            case 7:
                textFieldSelectionManager.i(false);
                break;
            case 8:
                textFieldSelectionManager.v();
                break;
            // Any mode outside 0 to 8, including negative values, also calls w.
            default:
                textFieldSelectionManager.w();
                break;
        }

        return unit;
    }

}
