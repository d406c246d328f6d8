/*
 * Lazy provider for the shipping option list activity. Mode 0 inflates the shipping options layout
 * and binds its eight child views into a ShippingOptionsBinding. Any other mode reads the required
 * id string from the activity's extras. Both paths throw instead of returning null, so callers
 * receive either a complete binding or a non-null id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.databinding.ShippingOptionsBinding;
import com.bralalin.mobile.products.ShippingOptionListActivity;

import kotlin.jvm.functions.Function0;

public final class ShippingOptionSupplier implements Function0 {
    public final int mode;
    public final ShippingOptionListActivity activity;

    public ShippingOptionSupplier(ShippingOptionListActivity shippingOptionListActivity, int mode) {
        this.mode = mode;
        this.activity = shippingOptionListActivity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ShippingOptionListActivity shippingOptionListActivity = this.activity;
        switch (mode) {
            case 0:
                int resultCanceled = ShippingOptionListActivity.resultCanceled;
                LayoutInflater layoutInflater = shippingOptionListActivity.getLayoutInflater();
                // Inflated with no parent and not attached, which leaves placement to the caller.
                // The root is later cast to LinearLayout when the binding is built.
                View inflate = layoutInflater.inflate(2131624415, null, false);
                // Tracks the id of the view being looked up, reported if it is missing
                int missingId = 2131427501;
                // missingId is advanced just before each lookup, so when a lookup returns null the
                // thrown message names that exact view. For example, if the first three lookups
                // succeed and the LinearLayout lookup fails, missingId still holds 2131428281 when
                // control reaches the throw.
                ImageButton imageButton = (ImageButton) ViewBindings.a(2131427501, inflate);
                if (imageButton != null) {
                    missingId = 2131427503;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.a(2131427503, inflate);
                    if (textInputLayout != null) {
                        missingId = 2131427868;
                        TextView textView = (TextView) ViewBindings.a(2131427868, inflate);
                        if (textView != null) {
                            missingId = 2131428281;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.a(2131428281, inflate);
                            if (linearLayout != null) {
                                missingId = 2131428289;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.a(2131428289, inflate);
                                if (recyclerView != null) {
                                    missingId = 2131428784;
                                    ImageView imageView = (ImageView) ViewBindings.a(2131428784, inflate);
                                    if (imageView != null) {
                                        missingId = 2131428785;
                                        TextView textView2 = (TextView) ViewBindings.a(2131428785, inflate);
                                        if (textView2 != null) {
                                            missingId = 2131429120;
                                            TextView textView3 = (TextView) ViewBindings.a(2131429120, inflate);
                                            if (textView3 != null) {
                                                // Reached only when all eight lookups succeed, and
                                                // the children are passed in the order they were
                                                // looked up.
                                                return new ShippingOptionsBinding((LinearLayout) inflate, imageButton, textInputLayout, textView, linearLayout, recyclerView, imageView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its resource name for the message. It throws
                // its own exception if the resources do not contain that id.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                int canceledCode = ShippingOptionListActivity.resultCanceled;
                // A missing id key yields null from getString, and that null is turned into the
                // IllegalArgumentException below rather than returned.
                String string = shippingOptionListActivity.getExtras().getString("id");
                if (string != null) {
                    return string;
                }
                throw new IllegalArgumentException("Required value was null.");
        }
    }
}
