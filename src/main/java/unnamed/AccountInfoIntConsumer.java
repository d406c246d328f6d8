/*
 * Routes an Integer from an AndroidX Consumer to one of two static handlers on
 * AccountInfoFragment. The index fixed at construction picks the handler, and the held fragment is
 * passed along with the value.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.bralalin.mobile.account.features.profile.AccountInfoFragment;

public final class AccountInfoIntConsumer implements Consumer {
    public final int index;
    public final AccountInfoFragment fragment;

    public AccountInfoIntConsumer(AccountInfoFragment accountInfoFragment, int index) {
        this.index = index;
        this.fragment = accountInfoFragment;
    }

    @Override
    public final void accept(Object obj) {
        int index = this.index;
        // The unboxing throws on null or on a non-Integer argument. Index 0 calls
        // onConvertToPersonalConfirmed, and any other value, such as 1 or -1, calls
        // onConvertToBusinessConfirmed.
        int intValue = ((Integer) obj).intValue();
        switch (index) {
            case 0:
                AccountInfoFragment.onConvertToPersonalConfirmed(this.fragment, intValue);
                return;
            default:
                AccountInfoFragment.onConvertToBusinessConfirmed(this.fragment, intValue);
                return;
        }
    }
}
