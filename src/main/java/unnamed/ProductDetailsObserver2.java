/*
 * Receives values for the product details screen and hands each to a static ProductDetailsFragment
 * handler chosen by caseIndex, passing the stored binding and fragment alongside. Four branches
 * take a List, one takes a String and one takes a CompareProducts, and invoke returns whatever the
 * handler returns. A value of the wrong type for the index throws ClassCastException.
 */
package unnamed;

import com.bralalin.mobile.databinding.ProductDetailsBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.compare.model.CompareProducts;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProductDetailsObserver2 implements Function1 {
   public final int caseIndex;
   public final ProductDetailsBinding binding;
   public final ProductDetailsFragment fragment;

   public ProductDetailsObserver2(int caseIndex, ProductDetailsBinding binding, ProductDetailsFragment productDetailsFragment) {
      this.caseIndex = caseIndex;
      this.binding = binding;
      this.fragment = productDetailsFragment;
   }

   @Override
   public final Object invoke(Object it) {
      switch(this.caseIndex) {
      case 0:
         ProductDetailsFragment itemsFragment = this.fragment;
         List changedItems = (List)it;
         // The handlers are static and get both references explicitly, so this object holds no
         // other state.
         return ProductDetailsFragment.onItemsChanged(this.binding, itemsFragment, changedItems);
      case 1:
         ProductDetailsFragment loadedFragment = this.fragment;
         List loadedItems = (List)it;
         return ProductDetailsFragment.onItemsLoaded(this.binding, loadedFragment, loadedItems);
      case 2:
         ProductDetailsBinding textBinding = this.binding;
         String text = (String)it;
         // This branch alone passes the fragment before the binding; the others pass the binding
         // first.
         return ProductDetailsFragment.onTextReceived(this.fragment, textBinding, text);
      case 3:
         ProductDetailsFragment updatedFragment = this.fragment;
         List updatedItems = (List)it;
         return ProductDetailsFragment.onItemListUpdated(this.binding, updatedFragment, updatedItems);
      case 4:
         ProductDetailsFragment receivedFragment = this.fragment;
         List receivedItems = (List)it;
         return ProductDetailsFragment.onItemsReceived(this.binding, receivedFragment, receivedItems);
      case 5:
      // Index 5 and every unknown index handle a CompareProducts value.
      default:
         ProductDetailsFragment compareFragment = this.fragment;
         CompareProducts compareProducts = (CompareProducts)it;
         return ProductDetailsFragment.onCompareProductsChanged(this.binding, compareFragment, compareProducts);
      }
   }

   /**
    * Shortcut for the text branch: it fixes caseIndex at 2 and takes its arguments in
    * fragment-then-binding order, unlike the three-argument constructor.
    */
   public ProductDetailsObserver2(ProductDetailsFragment productDetailsFragment, ProductDetailsBinding binding) {
      this.caseIndex = 2;
      this.fragment = productDetailsFragment;
      this.binding = binding;
   }
}
