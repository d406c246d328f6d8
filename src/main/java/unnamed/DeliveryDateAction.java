/*
 * No-argument action with two modes fixed by its constructors. Mode 0 runs a stored callback and
 * may then show a toast. Mode 1 may start stylus handwriting on a text input adapter. target holds
 * whichever object the mode needs, and flag gates the follow-up step.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeliveryDateAction implements Function0 {
    public final int mode;
    public final Object target;
    /**
     * In mode 0 it decides whether the toast shows; in mode 1 it decides whether handwriting
     * starts.
     */
    public final boolean flag;

    /**
     * Mode 0: the callback is always invoked before flag is checked.
     */
    public DeliveryDateAction(Function0 deliveryAddOnSelectedCallback, boolean flag) {
        this.mode = 0;
        this.target = deliveryAddOnSelectedCallback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((Function0) this.target).invoke();
                if (this.flag) {
                    // The toast comes after the callback, so it shows only once the callback has
                    // returned without throwing.
                    MathStringUtils.showToast(1, "Your Preferred Delivery Date was changed due to a change of delivery services");
                }
                return Unit.INSTANCE;
            default:
                LegacyPlatformTextInputServiceAdapter legacyPlatformTextInputServiceAdapter = (LegacyPlatformTextInputServiceAdapter) this.target;
                // Emits into the adapter's stylus handwriting trigger, if it has one. With flag false,
                // mode 1 does nothing.
                if (this.flag) {
                    legacyPlatformTextInputServiceAdapter.startStylusHandwriting();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor takes flag first, which keeps its signature distinct from the mode 0
     * constructor.
     */
    public DeliveryDateAction(boolean flag, LegacyPlatformTextInputServiceAdapter legacyPlatformTextInputServiceAdapter) {
        this.mode = 1;
        this.flag = flag;
        this.target = legacyPlatformTextInputServiceAdapter;
    }
}
