/*
 * Forwards clicks from the checkout notification bottom sheet to static handlers on
 * CheckoutNotificationInfoFragment, giving each the fragment, the sheet's binding and the clicked
 * view, so one class serves three buttons.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutNotificationInfoFragment;
import com.bralalin.mobile.databinding.CheckoutNotificationInfoBottomSheetBinding;

public final class CheckoutNotificationClickHandler implements android.view.View.OnClickListener {
    public final int type;
    public final CheckoutNotificationInfoFragment fragment;
    /**
     * Passed to every handler as is.
     */
    public final CheckoutNotificationInfoBottomSheetBinding binding;

    public CheckoutNotificationClickHandler(CheckoutNotificationInfoFragment fragment, CheckoutNotificationInfoBottomSheetBinding binding, int i) {
        this.type = i;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Type 0 saves and 1 opts in; 2 and every other value opt out.
        switch (this.type) {
            case 0:
                CheckoutNotificationInfoFragment.onSaveClick(this.fragment, this.binding, view);
                return;
            case 1:
                CheckoutNotificationInfoFragment.onOptInClick(this.fragment, this.binding, view);
                return;
            default:
                CheckoutNotificationInfoFragment.onOptOutClick(this.fragment, this.binding, view);
                return;
        }
    }
}
