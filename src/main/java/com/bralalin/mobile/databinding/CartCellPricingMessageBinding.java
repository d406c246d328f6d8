/*
 * Wraps one pricing message view of a cart line, giving typed access to its container, image and
 * two texts. inflate builds it from the layout and bind collects the children by ID. The root is
 * kept in pricingMessageContainer, which getRoot returns.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one price message of a cart line: its image, its text and the switch to pickup at the plant.
 */
public final class CartCellPricingMessageBinding implements ViewBinding {
    public final LinearLayout pricingMessageContainer;
    public final ImageView imageMessage;
    public final TextView puapMessage;
    public final TextView switchTo;

    public CartCellPricingMessageBinding(LinearLayout pricingMessageContainer, ImageView imageMessage, TextView puapMessage, TextView switchTo) {
        this.pricingMessageContainer = pricingMessageContainer;
        this.imageMessage = imageMessage;
        this.puapMessage = puapMessage;
        this.switchTo = switchTo;
    }

    @Override
    public LinearLayout getRoot() {
        return pricingMessageContainer;
    }

    /**
     * The parent is used only for layout parameters. When attachToParent is true the root is added
     * after parent's existing children, so parent must not be null then.
     */
    public static CartCellPricingMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_cell_pricing_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartCellPricingMessageBinding bind(View rootView) {
        // Arguments follow the constructor's order, and the two TextViews could be swapped here
        // without a compile error.
        return new CartCellPricingMessageBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.image_message),
                RequiredViews.find(rootView, R.id.puap_message),
                RequiredViews.find(rootView, R.id.switch_to));
    }
}
