/*
 * Click listener that forwards a click on a cart group to its expand arrow through performClick,
 * so the arrow's own click handling runs.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.databinding.CartGroupBinding;

public final class CartGroupClickListener2 implements View.OnClickListener {
    public final int mode;
    public final CartGroupBinding binding;

    public CartGroupClickListener2(CartGroupBinding cartGroupBinding, int mode) {
        this.mode = mode;
        this.binding = cartGroupBinding;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call performClick on the same view, so the mode value does not change
        // behaviour.
        switch (this.mode) {
            case 0:
                this.binding.expandArrow.performClick();
                return;
            default:
                this.binding.expandArrow.performClick();
                return;
        }
    }
}
