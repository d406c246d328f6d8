/*
 * Adapts an AppCompatDialog to KeyEventDispatcher.Component: superDispatchKeyEvent hands each key
 * event to the dialog's e method and returns its boolean unchanged.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

public final class DialogKeyEventDispatcher implements KeyEventDispatcher.Component {
   public final AppCompatDialog dialog;

   public DialogKeyEventDispatcher(AppCompatDialog appCompatDialog) {
      this.dialog = appCompatDialog;
   }

   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event) {
      return this.dialog.e(event);
   }
}
