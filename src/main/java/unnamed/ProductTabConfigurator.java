/*
 * Configures each tab of a TabLayoutMediator for a ProductDetailsImagePager. The constructor index
 * decides whether BargainDetailsFragment or ProductDetailsFragment does the configuring.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bralalin.mobile.products.ProductDetailsFragment;
import com.bralalin.mobile.products.ProductDetailsImagePager;
import com.bralalin.mobile.rayslist.BargainDetailsFragment;

public final class ProductTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ProductDetailsImagePager pager;
    public final int index;

    public ProductTabConfigurator(ProductDetailsImagePager productDetailsImagePager, int i) {
        this.index = i;
        this.pager = productDetailsImagePager;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.index) {
            case 0:
                BargainDetailsFragment.configureImageTab(this.pager, tab, i);
                return;
            default:
                ProductDetailsFragment.configureImageTab(this.pager, tab, i);
                return;
        }
    }
}
