/*
 * Routes a click to one of two static handlers on the onboarding account fragment, chosen by the
 * kind fixed at construction.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.onboarding.OnboardingAccountFragment;

public final class AccountClickListener implements View.OnClickListener { public final int kind; public final OnboardingAccountFragment fragment; public AccountClickListener(OnboardingAccountFragment onboardingAccountFragment, int n) { this.kind = n; this.fragment = onboardingAccountFragment; }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OnboardingAccountFragment.onCreateAccountClicked(this.fragment, view);
                break;
            // Any kind other than 0 signs in, so only 0 selects account creation.
            default:
                OnboardingAccountFragment.onSignInClicked(this.fragment, view);
                break;
        }
    }
}
