/*
 * Implements the keyboard-action callback as a Function1. It passes the stored FocusManager and
 * the KeyboardActionScope argument to one of two static moveFocusNext helpers, picked by kind.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment;

import kotlin.jvm.functions.Function1;

public final class FocusKeyAction implements Function1 {
   public final int kind;
   public final FocusManager focusManager;

   public FocusKeyAction(FocusManager focusManager, int kind) {
      this.kind = kind;
      this.focusManager = focusManager;
   }

   @Override
   public final Object invoke(Object arg) {
      final int kind = this.kind;
      final FocusManager focusManager = this.focusManager;
        // The helper's return value is handed back unchanged. The argument is cast, so a value
        // that is not a KeyboardActionScope throws ClassCastException.
        switch (kind) {
            case 0:
                return PreferenceCenterBottomSheet.moveFocusNext(focusManager, (KeyboardActionScope) arg);
            default:
                return SignUpForEmailsFragment.moveFocusNext(focusManager, (KeyboardActionScope) arg);
        }
   }
}
