/*
 * Radio-group listener that forwards the group, the new checked id and two captured objects to a
 * handler picked by mode. The handlers cover the checkout landing screen, the delivery address
 * buttons, the custom product mount type, the product detail tags, or TagRadioGroup's own
 * dispatch.
 */
package unnamed;

import android.widget.RadioGroup;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment;
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectDeliveryAddressFragment;
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment;
import com.bralalin.mobile.databinding.CheckoutLandingBinding;
import com.bralalin.mobile.databinding.CheckoutSelectedDeliveryAddressButtonsBinding;
import com.bralalin.mobile.databinding.CustomProductMeasurementBinding;
import com.bralalin.mobile.products.ProductDetailsFragment;
import com.bralalin.mobile.view.TagRadioGroup;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    /**
     * first and second are untyped, and their order differs by mode: modes 0 and 1 hold the
     * binding first and the fragment second, modes 2 and 3 hold the fragment first, and other
     * modes hold a TagRadioGroup first and a listener second.
     */
    public final Object first;
    public final Object second;

    /**
     * The caller must pass obj and obj2 in the order the chosen mode expects; a swap fails only
     * when the listener fires, with a ClassCastException.
     */
    public RadioCheckedListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.mode) {
            case 0:
                CheckoutLandingFragment.onLandingOptionChecked((CheckoutLandingBinding) this.first, (CheckoutLandingFragment) this.second, radioGroup, i);
                return;
            case 1:
                CheckoutSelectDeliveryAddressFragment.onDeliveryRadioChecked((CheckoutSelectedDeliveryAddressButtonsBinding) this.first, (CheckoutSelectDeliveryAddressFragment) this.second, radioGroup, i);
                return;
            case 2:
                CustomProductMeasurementFragment.onMountTypeChecked((CustomProductMeasurementFragment) this.first, (CustomProductMeasurementBinding) this.second, radioGroup, i);
                return;
            case 3:
                ProductDetailsFragment.onTagRadioChecked((ProductDetailsFragment) this.first, (TagRadioGroup) this.second, radioGroup, i);
                return;
            default:
                // Any mode above 3, or any negative mode, lands here.
                TagRadioGroup.dispatchCheckedChanged((TagRadioGroup) this.first, (RadioGroup.OnCheckedChangeListener) this.second, radioGroup, i);
                return;
        }
    }
}
