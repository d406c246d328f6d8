package unnamed;

import android.content.DialogInterface;

import com.bralalin.mobile.utils.http.EnvironmentChangeCallback;
import com.melverix.RequestServiceKt;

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
            // The expiration date picker's cancel button: the dialog closes by itself.
        } else if (choice == 1) {
            // The clicked position indexes MenardEnvironment.environments directly, so the
            // dialog's items must be in the same order as that list. A position outside the list
            // throws.
            MenardEnvironment menardEnvironment = MenardEnvironment.environments.get(i);
            EnvironmentService.ChangeEnvironment changeEnvironment = new EnvironmentService.ChangeEnvironment(menardEnvironment);
            EnvironmentChangeCallback listener = new EnvironmentChangeCallback(menardEnvironment);
            RequestServiceKt.sendRequest(changeEnvironment, new RequestErrorCallback(5), listener);
        } else if (choice == 2) {
            // This choice only cancels the dialog.
            dialogInterface.cancel();
        } else if (choice == 3) {
            // The text entry dialog's negative button: the dialog closes by itself.
        } else {
            // The text entry dialog's neutral button: the dialog closes by itself.
        }
    }
}
