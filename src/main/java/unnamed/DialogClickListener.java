package unnamed;

import android.content.DialogInterface;

import com.bralalin.mobile.orderpickup.OrderPickUpListActivity;
import com.bralalin.mobile.utils.http.DebugMenuActivity;
import com.bralalin.mobile.utils.DebugMenuActivity$makeEnvironmentChangerDialog$1$1;
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView;
import com.melverix.RequestServiceKt;
import com.melverix.TextEntryDialogFragment;

import core.bralalin.networking.EnvironmentService;
import core.bralalin.networking.MenardEnvironment;

/**
 * One listener serves several dialogs, chosen by choiceIndex. Choice 4 and above go to the neutral
 * button handler.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int choiceIndex;

    public /* synthetic */ DialogClickListener(int i) {
        this.choiceIndex = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int choice = this.choiceIndex;
        if (choice == 0) {
            CreditCardExpirationDatePickerView.MonthYearPickerFragment.onDismissClick(dialogInterface, i);
        } else if (choice == 1) {
            int defaultIndex = DebugMenuActivity.DEFAULT_INDEX;
            // The clicked position indexes MenardEnvironment.environments directly, so the
            // dialog's items must be in the same order as that list. A position outside the list
            // throws.
            MenardEnvironment menardEnvironment = (MenardEnvironment) MenardEnvironment.environments.get(i);
            EnvironmentService.ChangeEnvironment changeEnvironment = new EnvironmentService.ChangeEnvironment(menardEnvironment);
            DebugMenuActivity$makeEnvironmentChangerDialog$1$1 listener = new DebugMenuActivity$makeEnvironmentChangerDialog$1$1(menardEnvironment);
            RequestServiceKt.sendRequest(changeEnvironment, new RequestErrorCallback(5), listener);
        } else if (choice == 2) {
            int version = OrderPickUpListActivity.version;
            // This choice only cancels the dialog.
            dialogInterface.cancel();
        } else if (choice == 3) {
            TextEntryDialogFragment.cancelClick(dialogInterface, i);
        } else {
            TextEntryDialogFragment.neutralClick(dialogInterface, i);
        }
    }
}
