/*
 * Dialog button handler class whose kind decides which screen it serves and how target, first and
 * second are cast. Kinds 0 and 1 are the pick-up list's on-my-way choices. The default sets a card
 * expiry date from two number pickers. The index of the pressed button is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.NumberPicker;

import com.bralalin.mobile.orderpickup.OrderPickUpListActivity;
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView;
import com.melverix.RequestServiceKt;

import core.bralalin.account.AccountService;

import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast to OrderPickUpListActivity for kinds 0 and 1 and to CreditCardExpirationDatePickerView
     * otherwise; for kinds 0 and 1, first must be a List and second a String, or the click throws
     * ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final Object first;
    public final Object second;

    public DialogClickHandler(KeyEvent.Callback callback, Object first, Object second, int i) {
        this.kind = i;
        this.target = callback;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                OrderPickUpListActivity activity = (OrderPickUpListActivity) this.target;
                List vehicles = (List) this.first;
                String orderNumber = (String) this.second;
                // This branch stores false and then fetches vehicles asynchronously. The order
                // number and vehicle list ride along in a DispatchingFunction with kind 2, which
                // handles the response.
                activity.setOnMyWay(false);
                AccountService.GetVehicles getVehicles = new AccountService.GetVehicles();
                RequestServiceKt.sendRequestDefault(getVehicles, new DispatchingFunction(activity, vehicles, orderNumber, 2));
                return;
            case 1:
                OrderPickUpListActivity activity2 = (OrderPickUpListActivity) this.target;
                List vehicles2 = (List) this.first;
                String orderNumber2 = (String) this.second;
                // Unlike kind 0, this branch stores true and calls requestOnMyWay right away, with
                // no extra request.
                activity2.setOnMyWay(true);
                activity2.requestOnMyWay(orderNumber2, vehicles2);
                return;
            default:
                ((CreditCardExpirationDatePickerView) this.target).setDate(((NumberPicker) this.first).getValue(), ((NumberPicker) this.second).getValue());
                return;
        }
    }
}
