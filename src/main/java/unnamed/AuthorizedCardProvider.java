/*
 * Lazily supplies parts of the credit card screen to an AuthorizedCardActivity, and the kind fixed
 * at construction chooses which part invoke returns. Most kinds read a view from the binding the
 * activity currently holds. One kind inflates a fresh binding, and one returns the card found
 * under the PASSED_CARD key in the activity's extras. Because invoke returns Object, each caller
 * must cast to the type its kind yields.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.core.os.BundleCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.databinding.ActivityCreditCardBinding;
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity;

import core.bralalin.wallet.model.CreditCard;

import kotlin.jvm.functions.Function0;

public final class AuthorizedCardProvider implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 7 name specific views or values, and every other
     * value, negative ones included, falls to the save-card switch.
     */
    public final int kind;
    public final AuthorizedCardActivity activity;

    public AuthorizedCardProvider(AuthorizedCardActivity authorizedCardActivity, int index) {
        this.kind = index;
        this.activity = authorizedCardActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                // Kinds 0, 3 to 7 and the default all go through getCreditCardBinding. They return
                // views from the binding the activity holds, not from the one kind 1 inflates.
                return this.activity.getCreditCardBinding().defaultCardSwitch;
            }
            case 1: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                int bindingIndex = ActivityCreditCardBinding.BINDING_INDEX;
                DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
                // Inflates a new ActivityCreditCardBinding from a fixed layout id, with no parent
                // and without attaching, so its root view is not added to any hierarchy here.
                return (ActivityCreditCardBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131623985, null, false, null);
            }
            case 2: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                Object card = BundleCompat.a(this.activity.getExtras(), "PASSED_CARD", CreditCard.class);
                // The card looked up under the PASSED_CARD key is required. A null result throws
                // IllegalArgumentException instead of returning null.
                if (card != null) {
                    return (CreditCard) card;
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            case 3: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                return this.activity.getCreditCardBinding().nameLayout;
            }
            case 4: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                return this.activity.getCreditCardBinding().cardNumberLayout;
            }
            case 5: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                return this.activity.getCreditCardBinding().expirationLayout;
            }
            case 6: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                return this.activity.getCreditCardBinding().zipLayout;
            }
            case 7: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                return this.activity.getCreditCardBinding().cardNameInput;
            }
            default: {
                int requestCode = AuthorizedCardActivity.REQUEST_CODE;
                return this.activity.getCreditCardBinding().saveCardSwitch;
            }
        }
    }
}
