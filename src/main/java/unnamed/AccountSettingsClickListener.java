/*
 * Routes a view click to one of two static click handlers on the account settings fragment,
 * passing the fragment and the clicked view. The selector given at construction picks the handler,
 * so one listener class serves both buttons.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.account.features.AccountSettingsFragment;

public final class AccountSettingsClickListener implements View.OnClickListener {
    public final int selector;
    public final AccountSettingsFragment fragment;

    public AccountSettingsClickListener(AccountSettingsFragment accountSettingsFragment, int i) {
        this.selector = i;
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only selector 0 picks the first handler; every other value, not just 1, falls through to
        // the second.
        switch (selector) {
            case 0:
                AccountSettingsFragment.onCreateView$lambda$6$lambda$2(this.fragment, view);
                return;
            default:
                AccountSettingsFragment.onCreateView$lambda$7$lambda$3(this.fragment, view);
                return;
        }
    }
}
