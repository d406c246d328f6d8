/*
 * Supplies one value to WindowBlindsConfiguratorActivity, chosen by kind: the inflated
 * configurator binding, the custom product or blind requirement from the activity's extras, the
 * minimum primary measurement, or the mount type. Each call recomputes the value by inflating or
 * reading the extras again.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.core.os.BundleCompat;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity;
import com.bralalin.mobile.databinding.CustomBlindsConfiguratorBinding;

import core.bralalin.products.model.custom.BlindRequirement;
import core.bralalin.products.model.custom.CategoryCustomRequirement;
import core.bralalin.products.model.custom.InitializedCustomProduct;
import core.bralalin.products.model.custom.MountType;

import kotlin.jvm.functions.Function0;

public final class BlindsConfiguratorSupplier<T> implements Function0<T> {
    public final int kind;
    public final WindowBlindsConfiguratorActivity activity;
    public BlindsConfiguratorSupplier(WindowBlindsConfiguratorActivity windowBlindsConfiguratorActivity, int i) {
        this.kind = i;
        this.activity = windowBlindsConfiguratorActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // The cast is unchecked, so the caller's T must match the kind's value type; a mismatch
        // surfaces as ClassCastException where the caller uses the result.
        return (T) value();
    }

    private Object value() {
        switch (this.kind) {
            case 0: {
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                // Inflates with a null parent and attachToParent false, so the root view is not
                // attached and the caller must install it, for example through setContentView.
                return (CustomBlindsConfiguratorBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.custom_blinds_configurator, null, false, null);
            }
            case 1: {
                Object object = BundleCompat.getParcelable(this.activity.getExtras(), "icustomproduct", InitializedCustomProduct.class);
                // A missing or wrong-typed "icustomproduct" extra fails fast here instead of
                // returning null.
                if (object == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return (InitializedCustomProduct) object;
            }
            case 2: {
                Object object = BundleCompat.getParcelable(this.activity.getExtras(), "blinds", BlindRequirement.class);
                if (object == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return (BlindRequirement) object;
            }
            case 3: {
                CategoryCustomRequirement requirement = BundleCompat.getParcelable(this.activity.getExtras(), "requirement", CategoryCustomRequirement.class);
                // Falls back to 1.0 when the "requirement" extra is absent, so this kind never
                // fails on a missing extra, unlike kinds 1 and 2.
                return requirement != null ? requirement.getMinPrimaryMeasurement() : 1.0;
            }
        }
        // Treats the int extra as an index into MountType entries: 0 gives the first entry, 2 the
        // third. An absent key reads as 0 under Bundle.getInt, and an index past the last entry
        // throws IndexOutOfBoundsException.
        return MountType.getEntries().get(this.activity.getExtras().getInt("MOUNT_TYPE"));
    }
}
