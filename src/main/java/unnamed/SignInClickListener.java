/*
 * Handles the three button clicks of SignInActivity, chosen by the mode fixed at construction.
 * Mode 0 starts the login with the clicked view, mode 1 opens a WebFragment for the forgot
 * password page, and any other mode launches account creation through the activity's
 * createAccountLauncher.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;

import com.bralalin.mobile.account.features.SignInActivity;
import com.bralalin.mobile.webactivity.WebFragment;

import core.bralalin.networking.UrlUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SignInClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity signInActivity, int i) {
        this.mode = i;
        this.activity = signInActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        SignInActivity signInActivity = this.activity;
        switch (i) {
            case 0:
                int loginCode = SignInActivity.loginResultCode;
                signInActivity.login(view);
                return;
            case 1:
                int resultCode = SignInActivity.loginResultCode;
                // The "URL" entry holds the forgot password path resolved against the current
                // environment, so the same path can point at different hosts.
                Pair[] pairArr = {TuplesKt.to("URL", UrlUtilsKt.resolveEnvironmentUrl("/forgotpassword.html"))};
                // WebFragment receives the single "URL" entry through the bundle built from the
                // pair array.
                signInActivity.startPresenter(WebFragment.class, BundleKt.bundleOf(pairArr));
                return;
            default:
                // A SignInActivityLambda built with mode 1 is passed as the second argument to
                // launchForResult, together with the account creation launcher.
                signInActivity.launchForResult(signInActivity.createAccountLauncher, new SignInActivityLambda(signInActivity, 1));
                return;
        }
    }
}
