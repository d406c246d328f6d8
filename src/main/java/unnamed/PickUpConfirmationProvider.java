/*
 * Supplies one of two objects for OrderPickUpConfirmationActivity, chosen by the mode fixed at
 * construction. Mode 0 inflates the pick-up confirmation data binding with the activity's
 * LayoutInflater. Any other mode passes the activity's extras, the key "pickUpSession" and
 * PickUpSession.class to BundleCompat.a and casts what comes back to PickUpSession.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.core.os.BundleCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.databinding.PickUpConfirmationBinding;
import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity;

import core.bralalin.orders.model.PickUpSession;

import kotlin.jvm.functions.Function0;

public final class PickUpConfirmationProvider implements Function0 {
    public final int mode;
    public final OrderPickUpConfirmationActivity activity;

    public PickUpConfirmationProvider(OrderPickUpConfirmationActivity orderPickUpConfirmationActivity, int i) {
        this.mode = i;
        this.activity = orderPickUpConfirmationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewDataBinding binding;
        int i = this.mode;
        OrderPickUpConfirmationActivity orderPickUpConfirmationActivity = this.activity;
        switch (i) {
            case 0:
                int defaultCode = OrderPickUpConfirmationActivity.defaultCode;
                LayoutInflater layoutInflater = orderPickUpConfirmationActivity.getLayoutInflater();
                int sdkInt = PickUpConfirmationBinding.SDK_INT;
                DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
                // A null parent with attach set to false means the inflated root is not added to
                // any view group; the caller decides where to place it.
                binding = ViewDataBinding.inflateInternal(layoutInflater, 2131624299, null, false, null);
                // The layout resource must bind to PickUpConfirmationBinding, otherwise this cast
                // throws ClassCastException.
                return (PickUpConfirmationBinding) binding;
            default:
                int code = OrderPickUpConfirmationActivity.defaultCode;
                Object session = BundleCompat.a(orderPickUpConfirmationActivity.getExtras(), "pickUpSession", PickUpSession.class);
                // The cast accepts null, so a missing "pickUpSession" entry reaches the caller as
                // null rather than an exception.
                return (PickUpSession) session;
        }
    }
}
