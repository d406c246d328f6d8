/*
 * Handles a pick from an address dropdown. It looks up the chosen AccountAddress by list position,
 * clears the field's error and hands the address to a callback. It then posts a follow-up action
 * on the text view and hides the keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.melverix.ContextUtilsKt;

import core.bralalin.account.model.AccountAddress;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Item click listener for the account address dropdown. */
public final class AddressSelectListener implements AdapterView.OnItemClickListener {
    public final MaterialAutoCompleteTextView autoCompleteView;
    public final ArrayList addresses;
    public final TextInputLayout inputLayout;
    public final Function1 onSelected;

    public AddressSelectListener(
            ArrayList addresses,
            MaterialAutoCompleteTextView autoCompleteView,
            TextInputLayout inputLayout,
            Function1 onSelected) {
        this.addresses = addresses;
        this.autoCompleteView = autoCompleteView;
        this.inputLayout = inputLayout;
        this.onSelected = onSelected;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position indexes straight into addresses, so the list must stay in the same order as the
        // dropdown's items, or the wrong address is passed on.
        AccountAddress address = (AccountAddress) addresses.get(position);
        // Clearing the error before the callback means any message the layout showed is gone once
        // an address is chosen.
        inputLayout.setError(null);
        onSelected.invoke(address);
        final View itemView = autoCompleteView;
        // Posting runs the action on a later pass of the view's message queue rather than inside
        // this click callback.
        itemView.post(new ViewActionRunnable(itemView, 3));
        ContextUtilsKt.hideKeyboard(itemView);
    }
}
