/*
 * Supplies a navigation destination on demand, as a Function0 whose result depends on a mode fixed
 * at construction. The result is a bare Class, whatever ContentFragment.Companion.createArguments
 * builds for a content category, or a Pair of a class and a Bundle. Because the return type is
 * Object, callers must check the runtime type before using it. Only mode 6 depends on state read
 * when invoke runs.
 */
package unnamed;

import androidx.core.os.BundleKt;

import com.bralalin.mobile.HomeFragment;
import com.bralalin.mobile.ToolboxFragment;
import com.bralalin.mobile.account.features.AccountLandingFragment;
import com.bralalin.mobile.account.features.address.AddressListFragment;
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity;
import com.bralalin.mobile.cart.CartFragment;
import com.bralalin.mobile.contentmanagement.ContentFragment;
import com.bralalin.mobile.giftcard.LookUpGiftCardFragment;
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment;
import com.bralalin.mobile.messagecenter.NewMessageCenterFragment;
import com.bralalin.mobile.mylists.features.MyListLandingFragment;
import com.bralalin.mobile.productcalculator.ProductCalculatorLandingFragment;
import com.bralalin.mobile.search.features.rayslist.RaysListResultListFragment;
import com.bralalin.mobile.store.features.details.StoreDetailsFragment;
import com.bralalin.mobile.store.features.locator.SelectStoreFragment;
import com.bralalin.mobile.wallet.features.CreditCenterFragment;
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserFragment;
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment;

import core.bralalin.search.model.Categories;
import core.bralalin.store.StoreManager;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class NavigationTargets implements Function0<Object> {

    /**
     * Index into the table below: 0 to 28 are explicit, and every other value returns the default
     * class.
     */
    public final int mode;

    public NavigationTargets(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Content-category modes 0, 8, 9, 11 to 17, 19, 20 and 23 share this shape: touch
                // the companion, then build arguments for one Categories value.
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.SHOP_DEPTS);
            case 1:
                // Class-valued modes are 1 to 7, 10, 21, 22 and 24 to 28, plus the default; each
                // returns the class object itself, not an instance.
                return WeeklyAdListFragment.class;
            case 2:
                return SelectStoreFragment.class;
            case 3:
                return RaysListResultListFragment.class;
            case 4:
                return LookUpGiftCardFragment.class;
            case 5:
                return GiftRegistryLandingFragment.class;
            case 6:
                StoreManager.INSTANCE.getClass();
                // Decided at each call: with a selected store the details class is returned,
                // otherwise the same picker class as mode 2, so one instance can yield different
                // classes over time.
                return StoreManager.hasSelectedStore() ? StoreDetailsFragment.class : SelectStoreFragment.class;
            case 7:
                return AddressListFragment.class;
            case 8:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.PROJECT_STORE);
            case 9:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.DESIGN_BUY);
            case 10:
                return ProductCalculatorLandingFragment.class;
            case 11:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.REBATE_CENTER);
            case 12:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.TOOL_RENTALS);
            case 13:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.BUYING_GUIDES);
            case 14:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.HOW_TO_VIDEOS);
            case 15:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.PROJECT_GALLERY);
            case 16:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.MAKE_IT);
            case 17:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.GARDEN_CENTER);
            case 18:
                AuthorizedPurchaserFragment.Companion.getClass();
                // The only mode returning a Pair: the class plus a Bundle whose "SELECTING" key
                // holds false.
                return TuplesKt.to(AuthorizedPurchaserFragment.class, BundleKt.bundleOf(TuplesKt.to("SELECTING", Boolean.FALSE)));
            case 19:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.PET_CENTER);
            case 20:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.CAREERS);
            case 21:
                return HomeFragment.class;
            case 22:
                return AccountLandingFragment.class;
            case 23:
                ContentFragment.Companion.getClass();
                return ContentFragment.Companion.createArguments(Categories.CREDIT_CENTER);
            case 24:
                return ToolboxFragment.class;
            case 25:
                return MyListLandingFragment.class;
            case 26:
                return CartFragment.class;
            case 27:
                return CreditCenterFragment.class;
            case 28:
                return MyDesignListActivity.class;
            // Mode 29 and any unlisted value, negative or larger, end here.
            default:
                return NewMessageCenterFragment.class;
        }
    }
}
