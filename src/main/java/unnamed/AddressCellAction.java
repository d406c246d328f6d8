/*
 * Adapts AddressListFragment's address click and long-click handlers to a three-argument function.
 * invoke casts its arguments to an AccountAddress, a boxed Integer and an AddressBookCellBinding,
 * then forwards them with the captured fragment, and the handler's return value is passed back
 * unchanged.
 */
package unnamed;

import com.bralalin.mobile.account.features.address.AddressListFragment;
import com.bralalin.mobile.databinding.AddressBookCellBinding;

import core.bralalin.account.model.AccountAddress;

import kotlin.jvm.functions.Function3;

public final class AddressCellAction implements Function3 {
    public final /* synthetic */ int id;
    public final /* synthetic */ AddressListFragment fragment;

    public /* synthetic */ AddressCellAction(AddressListFragment addressListFragment, int i) {
        this.id = i;
        fragment = addressListFragment;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.id;
        AccountAddress address = (AccountAddress) obj;
        // Unboxing throws NullPointerException on a null second argument, and each cast throws
        // ClassCastException on a wrong type, before either handler runs.
        int i2 = ((Integer) obj2).intValue();
        AddressBookCellBinding binding = (AddressBookCellBinding) obj3;
        // id 0 selects the click handler; every other id selects the long-click handler.
        switch (i) {
            case 0:
                return AddressListFragment.onAddressClick(this.fragment, address, i2, binding);
            default:
                return AddressListFragment.onAddressLongClick(this.fragment, address, i2, binding);
        }
    }
}
