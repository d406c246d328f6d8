/*
 * Single click listener class for the many tappable parts of the product details screen. The kind
 * given at construction picks which static ProductDetailsFragment handler gets the fragment and
 * clicked view. Kinds 0 to 20 each map to their own handler; any other value maps to the scan
 * handler.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.products.ProductDetailsFragment;

public final class ProductDetailsClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so each view needs its own listener built with the kind of its handler.
     */
    public final int kind;
    public final ProductDetailsFragment fragment;

    public ProductDetailsClickListener(ProductDetailsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Adding a handler means a new case with a number no other case uses; reusing a number the
        // default already covers, such as 21, would take that kind away from scan.
        switch (this.kind) {
            case 0:
                ProductDetailsFragment.onPriceInfoClicked(this.fragment, view);
                return;
            case 1:
                ProductDetailsFragment.onMapPriceClicked(this.fragment, view);
                return;
            case 2:
                ProductDetailsFragment.onListActionClicked(this.fragment, view);
                return;
            case 3:
                ProductDetailsFragment.onAddToListClicked(this.fragment, view);
                return;
            case 4:
                ProductDetailsFragment.onStoreMapClicked(this.fragment, view);
                return;
            case 5:
                ProductDetailsFragment.onMinOrderHelpClicked(this.fragment, view);
                return;
            case 6:
                ProductDetailsFragment.onCoreDepositInfoClicked(this.fragment, view);
                return;
            case 7:
                ProductDetailsFragment.onDetailsSectionClicked(this.fragment, view);
                return;
            case 8:
                ProductDetailsFragment.onDetailsOptionClicked(this.fragment, view);
                return;
            case 9:
                ProductDetailsFragment.onServicePlanClicked(this.fragment, view);
                return;
            case 10:
                ProductDetailsFragment.onDetailsLinkClicked(this.fragment, view);
                return;
            case 11:
                ProductDetailsFragment.onReturnPolicyClicked(this.fragment, view);
                return;
            case 12:
                ProductDetailsFragment.onSpecsClicked(this.fragment, view);
                return;
            case 13:
                ProductDetailsFragment.onFaqClicked(this.fragment, view);
                return;
            case 14:
                ProductDetailsFragment.onRebateDetailsClicked(this.fragment, view);
                return;
            case 15:
                ProductDetailsFragment.onGiftCardHelpClicked(this.fragment, view);
                return;
            case 16:
                ProductDetailsFragment.onRoomVoClicked(this.fragment, view);
                return;
            case 17:
                ProductDetailsFragment.onCalculateQtyClicked(this.fragment, view);
                return;
            case 18:
                ProductDetailsFragment.onDesignerImageClicked(this.fragment, view);
                return;
            case 19:
                ProductDetailsFragment.onBuyingGuideClicked(this.fragment, view);
                return;
            case 20:
                ProductDetailsFragment.onSearchEntryClicked(this.fragment, view);
                return;
            // Reached for 21, for anything larger and for negative kinds; for example kind 21 or
            // kind -1 both open scan.
            default:
                ProductDetailsFragment.onScanClicked(this.fragment, view);
                return;
        }
    }
}
