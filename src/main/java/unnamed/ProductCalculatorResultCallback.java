/*
 * Receives activity results for ProductCalculatorSpaceFragment and forwards each one to the
 * measurement handler or the shape handler, chosen by the type code given at construction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment;

public final class ProductCalculatorResultCallback implements ActivityResultCallback {
    public final int type;
    public final ProductCalculatorSpaceFragment fragment;

    public ProductCalculatorResultCallback(ProductCalculatorSpaceFragment productCalculatorSpaceFragment, int type) {
        this.type = type;
        this.fragment = productCalculatorSpaceFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The result is cast to ActivityResult, so this callback fits only launchers whose output
        // is an ActivityResult. Code 0 means measurement, and every other code means shape.
        switch (this.type) {
            case 0:
                ProductCalculatorSpaceFragment.onMeasurementResult(this.fragment, (ActivityResult) result);
                break;
            default:
                ProductCalculatorSpaceFragment.onShapeResult(this.fragment, (ActivityResult) result);
                break;
        }
    }
}
