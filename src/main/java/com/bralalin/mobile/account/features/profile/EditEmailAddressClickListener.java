/*
 * One listener class handles two clicks on the email-edit screen, chosen by the action code given
 * at construction. Code 0 checks the new email against the strict email rule. When the email
 * passes, the listener asks AccountManager about the confirm field's text. A positive answer shows
 * a warning dialog whose confirm button hands control back to the activity through
 * EditEmailFieldProvider. A negative answer shows a plain dialog. Any other code opens the
 * forgot-password web page inside the activity.
 */
package com.bralalin.mobile.account.features.profile;

import android.view.View;

import androidx.core.os.BundleKt;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.utils.validationutils.ValidationUtilsKt;
import com.bralalin.mobile.view.ViewUtilsKt;
import com.bralalin.mobile.webactivity.WebFragment;
import com.melverix.SimpleDialogFragment;

import core.bralalin.account.AccountManager;
import core.bralalin.managedverbiage.ManagedVerbiage;
import core.bralalin.networking.UrlUtilsKt;
import core.bralalin.utils.validation.ValidationFields;

import kotlin.Pair;
import kotlin.TuplesKt;

import unnamed.EditEmailFieldProvider;

public final class EditEmailAddressClickListener implements View.OnClickListener {
    /**
     * Read on each click: 0 selects the submit path, and every other value, not only 1, selects
     * the forgot-password path.
     */
    public final int action;
    public final EditEmailAddressActivity activity;

    public EditEmailAddressClickListener(EditEmailAddressActivity editEmailAddressActivity, int action) {
        this.action = action;
        this.activity = editEmailAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = EditEmailAddressActivity.defaultCode;
                EditEmailAddressActivity activity = this.activity;
                // When validation fails, the click ends here and no dialog is shown.
                if (ValidationUtilsKt.validateLayout(ValidationFields.STRICT_EMAIL, (TextInputLayout) activity.emailFieldLazy.getValue(), false, 6)) {
                    AccountManager accountManager = AccountManager.INSTANCE;
                    String confirmEmail = ViewUtilsKt.getInputText((TextInputLayout) activity.confirmEmailFieldLazy.getValue());
                    accountManager.getClass();
                    if (AccountManager.hasEncryptedValue(confirmEmail)) {
                        SimpleDialogFragment.Builder dialog = activity.makeDialog(2132017476, ManagedVerbiage.ACCOUNT_INFO_CVV_WARNING.getVerbiage());
                        dialog.setPositiveWithCancel(2132017477);
                        dialog.showWithPositive(new EditEmailFieldProvider(activity, 4));
                    } else {
                        activity.makeDialog(2132018195, 2132017673, new Object[0]).show(null);
                    }
                }
                return;
            default:
                int i2 = EditEmailAddressActivity.defaultCode;
                this.activity.getClass();
                // The relative page path is turned into a full URL and given to startPresenter
                // with WebFragment under the key "URL".
                Pair[] elements = {TuplesKt.to("URL", UrlUtilsKt.getFullUrl("/forgotpassword.html"))};
                this.activity.startPresenter(WebFragment.class, BundleKt.bundleOf(elements));
                return;
        }
    }
}
