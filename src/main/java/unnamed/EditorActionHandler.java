/*
 * Handles the editor action on three text fields, chosen by caseIndex: the add-payment-method
 * form, a text-entry dialog and a quantity-update fragment. The return value tells the TextView
 * whether the action was consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bralalin.mobile.fragment.UpdateQuantityFragment;
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity;
import com.bralalin.mobile.wallet.features.tenders.BasePaymentMethodActivity;
import com.melverix.TextEntryDialogFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
   public final int caseIndex;
   public final Object target;

   public EditorActionHandler(Object target, int index) {
      this.caseIndex = index;
      this.target = target;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      switch(this.caseIndex) {
      case 0:
         BasePaymentMethodActivity activity = (AddPaymentMethodActivity)this.target;
         int stableValue = AddPaymentMethodActivity.defaultValue2;
         // 5 is EditorInfo.IME_ACTION_NEXT
         if (actionId != 5) {
            // Any other action breaks out of the switch and returns false, leaving the TextView's
            // default handling in place.
            break;
         } else {
            // The card action button is clicked before focus moves to the phone number field, and
            // true marks the action as consumed.
            activity.getBinding().cardActionButton.performClick();
            activity.getBinding().phoneNumber.requestFocus();
            return true;
         }
      case 1:
         TextEntryDialogFragment dialogFragment = (TextEntryDialogFragment)this.target;
         // The && short-circuits, so validate runs only for a null event or a non-key-up event; a
         // key-up or a failed validation returns false.
         if ((event == null || event.getAction() != KeyEvent.ACTION_UP) && dialogFragment.validate()) {
            dialogFragment.resolve();
            return true;
         }
         return false;
      default:
         UpdateQuantityFragment quantityFragment = (UpdateQuantityFragment)this.target;
         // Key-up events are swallowed without doing anything; empty text also returns true and
         // keeps the fragment open, while any text dismisses it and returns false.
         if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
         }
         if (v.length() > 0) {
            quantityFragment.dismiss();
            return false;
         }
         return true;
      }

      return false;
   }
}
