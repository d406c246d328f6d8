/*
 * Binds the views of the checkout_gift_card_details_bottom_sheet layout: a RecyclerView of gift
 * cards, an add button and a fully-covered note under a LinearLayout root. Callers can inflate the
 * sheet or bind an existing view. Either way, bind finds the three children by id and passes them
 * to the constructor, and the final fields never change afterwards.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;

/**
 * View binding of the sheet that lists the order's gift cards: the list, the add button and the note that the cards pay the whole order.
 */
public final class CheckoutGiftCardDetailsBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView giftCards;
    public final Button addGiftCardButton;
    public final TextView fullyCoveredText;

    public CheckoutGiftCardDetailsBottomSheetBinding(LinearLayout rootView, RecyclerView giftCards, Button addGiftCardButton, TextView fullyCoveredText) {
        this.rootView = rootView;
        this.giftCards = giftCards;
        this.addGiftCardButton = addGiftCardButton;
        this.fullyCoveredText = fullyCoveredText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutGiftCardDetailsBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutGiftCardDetailsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the sheet itself, not the parent, because inflation does not attach. The manual
        // addView runs only for attachToParent true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.checkout_gift_card_details_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutGiftCardDetailsBottomSheetBinding bind(View rootView) {
        // The cast needs the sheet's root to be a LinearLayout.
        return new CheckoutGiftCardDetailsBottomSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.gift_cards),
                RequiredViews.find(rootView, R.id.add_gift_card_button),
                RequiredViews.find(rootView, R.id.fully_covered_text));
    }
}
