/*
 * Supplies data for AddItemToListsFragment on demand. Mode 0 returns the fragment's lists and any
 * other mode returns its item, each through a static accessor that takes the fragment.
 */
package unnamed;

import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment;

import kotlin.jvm.functions.Function0;

public final class AddItemToListsSupplier implements Function0 {
    public final AddItemToListsFragment fragment;
    public final int mode;

    public AddItemToListsSupplier(AddItemToListsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Only mode 0 picks the lists, so every other value, negative ones included, yields the
        // item.
        switch (mode) {
            case 0:
                return AddItemToListsFragment.provideLists(fragment);
            default:
                return AddItemToListsFragment.provideItem(fragment);
        }
    }
}
