/*
 * Handles three click actions on one list item's quantity in the add-to-lists screen, chosen by
 * kind: open a quantity editor modal, add one, or remove one. Every action reads and writes the
 * quantity through the fragment's view model, keyed by the item position.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.fragment.UpdateQuantityFragment;
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment;
import com.bralalin.mobile.mylists.features.manage.AddToListsViewModel;
import com.melverix.ModalFragmentKt;

public final class AddToListsClickListener implements View.OnClickListener {
    public final AddItemToListsFragment fragment;
    public final int kind;
    public final int position;

    /**
     * The constructor takes the position before the kind, so arguments (fragment, 3, 1) build a
     * listener that increments item 3.
     */
    public AddToListsClickListener(AddItemToListsFragment addItemToListsFragment, int i, int i2) {
        this.kind = i2;
        this.fragment = addItemToListsFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AddItemToListsFragment addItemToListsFragment = this.fragment;
        int i2 = this.position;
        switch (i) {
            case 0:
                UpdateQuantityFragment.Companion companion = UpdateQuantityFragment.Companion;
                int quantity = addItemToListsFragment.getViewModel().getItemQuantity(i2);
                companion.getClass();
                // The modal starts at the current quantity and is shown under the tag "QTY", with
                // a MultiCaseAction bound to the same fragment and position.
                ModalFragmentKt.b(UpdateQuantityFragment.Companion.newInstance(quantity), addItemToListsFragment, "QTY", new MultiCaseAction(addItemToListsFragment, i2, 0));
                return;
            case 1:
                AddToListsViewModel viewModel = addItemToListsFragment.getViewModel();
                viewModel.setItemQuantity(i2, viewModel.getItemQuantity(i2) + 1);
                return;
            default:
                AddToListsViewModel viewModel2 = addItemToListsFragment.getViewModel();
                int itemQuantity = viewModel2.getItemQuantity(i2);
                // Only a positive quantity is lowered, so 1 becomes 0 while 0 stays 0, and this
                // path never makes the quantity negative.
                if (itemQuantity > 0) {
                    viewModel2.setItemQuantity(i2, itemQuantity - 1);
                    return;
                }
                return;
        }
    }
}
