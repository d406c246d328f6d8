/*
 * Routes clicks on views of CustomProductMeasurementFragment to one of two static handlers,
 * passing the stored fragment and the clicked view. Variant 0 goes to the help handler and any
 * other value goes to the image handler.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment;

public final class MeasurementClickListener implements View.OnClickListener {
    public final int variant;
    public final CustomProductMeasurementFragment fragment;

    public MeasurementClickListener(CustomProductMeasurementFragment customProductMeasurementFragment, int i) {
        this.variant = i;
        this.fragment = customProductMeasurementFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                CustomProductMeasurementFragment.onHelpClicked(this.fragment, view);
                return;
            default:
                CustomProductMeasurementFragment.onImageClicked(this.fragment, view);
                return;
        }
    }
}
