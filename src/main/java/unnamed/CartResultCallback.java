/*
 * Passes an ActivityResult to one of four CartFragment handlers, chosen by the kind given at
 * construction, so each registration decides which handler it reaches.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.cart.CartFragment;

public final class CartResultCallback implements ActivityResultCallback<ActivityResult> {
   public final int kind;
   public final CartFragment fragment;

   public CartResultCallback(CartFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(ActivityResult it) {
      final int kind = this.kind;
      final CartFragment fragment = this.fragment;
   switch (kind) {
      case 0:
         fragment.onCheckoutResult(it);
         return;

      case 1:
         fragment.onSignInResult(it);
         return;

      case 2:
         fragment.onRearrangeResult(it);
         return;

      // Any kind outside 0 to 2, negative values included, reaches the search handler.
      default:
         fragment.onSearchResult(it);
         return;
   }
   }
}
