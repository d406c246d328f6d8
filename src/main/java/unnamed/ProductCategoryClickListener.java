/*
 * Click listener for category entries on the product details screen. Mode 0 forwards the click to
 * the category click handler; any other mode goes to the category link handler. Each handler
 * receives the stored Categories, the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.products.ProductDetailsFragment;

import core.bralalin.search.model.Categories;

public final class ProductCategoryClickListener implements View.OnClickListener {

    public final int mode;
    public final Categories categories;
    public final ProductDetailsFragment fragment;

    public ProductCategoryClickListener(Categories categories, ProductDetailsFragment productDetailsFragment, int i) {
        this.mode = i;
        this.categories = categories;
        this.fragment = productDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ProductDetailsFragment.onCategoryClick(this.categories, this.fragment, view);
                return;
            // Any mode other than 0 is handled as a link click.
            default:
                ProductDetailsFragment.onCategoryLinkClick(this.categories, this.fragment, view);
                return;
        }
    }
}
