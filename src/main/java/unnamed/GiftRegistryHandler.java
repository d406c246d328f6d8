/*
 * Adapts three static GiftRegistryItemsFragment callbacks to a one-argument function over the
 * captured fragment. The id chooses both the callback and the argument type it expects: 0 takes an
 * Intent, 1 a Boolean, and any other id a String. Each callback's return value is returned as is.
 */
package unnamed;

import android.content.Intent;

import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment;

import kotlin.jvm.functions.Function1;

public final class GiftRegistryHandler implements Function1 {
    public final /* synthetic */ int id;
    public final /* synthetic */ GiftRegistryItemsFragment fragment;

    public /* synthetic */ GiftRegistryHandler(GiftRegistryItemsFragment giftRegistryItemsFragment, int i) {
        this.id = i;
        fragment = giftRegistryItemsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                Intent intent = (Intent) obj;
                return GiftRegistryItemsFragment.buildScanIntent(fragment, intent);
            case 1:
                // Unboxing makes a null argument throw NullPointerException in this branch, unlike
                // the Intent and String branches, where null passes the cast.
                boolean value = ((Boolean) obj).booleanValue();
                return GiftRegistryItemsFragment.onMenuInvalidated(fragment, value);
            default:
                String it = (String) obj;
                return GiftRegistryItemsFragment.onStoreChanged(fragment, it);
        }
    }
}
