/*
 * Routes a click to one of two static handlers on AddItemToListsFragment, chosen by the mode fixed
 * at construction; the clicked view is passed through unchanged.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment;

public final class AddItemToListsClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 goes to the save handler, and every other value goes to the cancel
     * handler.
     */
    public final int mode;
    public final AddItemToListsFragment fragment;

    public AddItemToListsClickListener(AddItemToListsFragment addItemToListsFragment, int i) {
        this.mode = i;
        this.fragment = addItemToListsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        AddItemToListsFragment addItemToListsFragment = this.fragment;
        switch (i) {
            case 0:
                AddItemToListsFragment.onSaveClick(addItemToListsFragment, view);
                return;
            // Reached for any mode other than 0, including negative values, so a mode of 1 or 7
            // both cancel.
            default:
                AddItemToListsFragment.onCancelClick(addItemToListsFragment, view);
                return;
        }
    }
}
