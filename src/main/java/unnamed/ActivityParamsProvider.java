/*
 * Supplies one of two values for CustomProductConfiguratorActivity, chosen by mode. Mode 0 builds
 * a CustomProductFormBinding from a freshly inflated layout. Any other mode produces the
 * InitializedCustomProduct the activity was started with. Both branches read only from the held
 * activity, so its layout inflater and extras must be ready before invoke runs.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.core.os.BundleCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;
import com.bralalin.mobile.customproducts.CustomProductConfiguratorActivity;
import com.bralalin.mobile.databinding.CustomProductFormBinding;

import core.bralalin.products.model.custom.InitializedCustomProduct;

import kotlin.jvm.functions.Function0;

public final class ActivityParamsProvider implements Function0 {
    /**
     * 0 selects the form binding; every other value selects the product lookup.
     */
    public final int mode;
    public final CustomProductConfiguratorActivity activity;

    public ActivityParamsProvider(CustomProductConfiguratorActivity customProductConfiguratorActivity, int i) {
        this.mode = i;
        this.activity = customProductConfiguratorActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        CustomProductConfiguratorActivity customProductConfiguratorActivity = this.activity;
        switch (i) {
            case 0:
                int index = CustomProductConfiguratorActivity.defaultIndex;
                // Inflates with no parent and attachToRoot false, so the root comes back detached
                // and the binding owns it.
                View inflate = customProductConfiguratorActivity.getLayoutInflater().inflate(R.layout.custom_product_form, null, false);
                // missingId tracks the last view looked up, so the exception names whichever child
                // was absent: if the button exists but the questions list does not, missingId has
                // already moved on to R.id.questions and the message names that.
                int missingId = R.id.checkout_delivery_details_button;
                Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.checkout_delivery_details_button);
                if (button != null) {
                    missingId = R.id.questions;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.questions);
                    if (recyclerView != null) {
                        // The root is cast to NestedScrollView, so the layout's root element must
                        // be one.
                        return new CustomProductFormBinding((NestedScrollView) inflate, button, recyclerView);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                int currentIndex = CustomProductConfiguratorActivity.defaultIndex;
                // A parcelled product in the extras under "icustomproduct" takes precedence over
                // the item id.
                InitializedCustomProduct initializedCustomProduct = BundleCompat.getParcelable(customProductConfiguratorActivity.getExtras(), "icustomproduct", InitializedCustomProduct.class);
                if (initializedCustomProduct != null) {
                    return initializedCustomProduct;
                }
                // Fallback: with only "ITEM_ID" present, a product is built from that id with its
                // other three fields null; with neither key, invoke throws
                // IllegalArgumentException.
                String string = customProductConfiguratorActivity.getExtras().getString("ITEM_ID");
                if (string == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return new InitializedCustomProduct(string, null, null, null);
        }
    }
}
