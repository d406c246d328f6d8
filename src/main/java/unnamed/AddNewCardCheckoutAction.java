/*
 * Adapts two static factories of AddNewCardCheckoutFragment to a no-argument Kotlin function, with
 * the type code fixed at construction choosing which factory runs.
 */
package unnamed;

import com.bralalin.mobile.checkoutv2.fragment.AddNewCardCheckoutFragment;

import kotlin.jvm.functions.Function0;

public final class AddNewCardCheckoutAction implements Function0 {
    public final int type;
    public final AddNewCardCheckoutFragment fragment;

    public AddNewCardCheckoutAction(AddNewCardCheckoutFragment addNewCardCheckoutFragment, int type) {
        this.type = type;
        this.fragment = addNewCardCheckoutFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 builds the binding. Every other value, not just 1, falls through to the view
        // model factory.
        switch (this.type) {
            case 0:
                return AddNewCardCheckoutFragment.createBinding(this.fragment);
            default:
                return AddNewCardCheckoutFragment.createViewModel(this.fragment);
        }
    }
}
