/*
 * Sends a click on a quantity control to UpdateQuantityFragment's increment handler for id 0, or
 * to its decrement handler for any other id, passing the captured quantity binding and the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.CartUpdateQuantityBinding;
import com.bralalin.mobile.fragment.UpdateQuantityFragment;

public final class QuantityClickListener implements View.OnClickListener {
    public final /* synthetic */ int id;
    public final /* synthetic */ CartUpdateQuantityBinding binding;

    /**
     * Only the binding is captured; the handlers get no fragment reference from this listener.
     */
    public /* synthetic */ QuantityClickListener(CartUpdateQuantityBinding cartUpdateQuantityBinding, int i) {
        this.id = i;
        binding = cartUpdateQuantityBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                UpdateQuantityFragment.onIncrementClick(binding, view);
                return;
            default:
                UpdateQuantityFragment.onDecrementClick(binding, view);
                return;
        }
    }
}
