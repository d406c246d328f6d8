/*
 * A click listener that passes the fragment, its binding and the clicked view to one of four
 * static ProductDetailsFragment handlers, chosen by kind.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.ProductDetailsBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

public final class ProductDetailsClickListener2 implements View.OnClickListener {
   public final int kind;
   public final ProductDetailsFragment fragment;
   public final ProductDetailsBinding binding;

   /**
    * The parameter order here is kind, binding, fragment. Callers passing the two objects the
    * other way round would not compile, because their types differ.
    */
   public ProductDetailsClickListener2(int kind, ProductDetailsBinding binding, ProductDetailsFragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View v) {
      final int kind = this.kind;
      final ProductDetailsFragment fragment = this.fragment;
      final ProductDetailsBinding binding = this.binding;
        switch (kind) {
            case 0:
                ProductDetailsFragment.handleDetailsClick(fragment, binding, v);
                return;
            case 1:
                ProductDetailsFragment.handleBindingClick(fragment, binding, v);
                return;
            case 2:
                ProductDetailsFragment.handleViewClick(fragment, binding, v);
                return;
            // Kind 3 and every value outside 0 to 2 go to the add-to-cart handler. Being the last
            // branch, it needs no return.
            default:
                ProductDetailsFragment.onAddToCartClicked(fragment, binding, v);
        }
   }
}
