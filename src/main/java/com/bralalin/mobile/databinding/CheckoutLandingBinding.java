/*
 * Base binding for the checkout landing screen. It keeps final references to the screen's cards,
 * layouts, lists, texts, switches and place-order button, a nested divider binding, and the
 * CheckoutViewModelV2 the layout binds to. The constructor only stores what a subclass passes in
 * and reserves six observed-field slots for the layout's expressions. bind() turns an already
 * inflated checkout_landing view into its binding. setViewModel is left to the subclass, which
 * decides how the model reaches the views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bralalin.mobile.R;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;
import com.bralalin.mobile.view.TagRadioGroup;

public abstract class CheckoutLandingBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;


    public final LinearLayout headerLayout;

    public final MaterialCardView summaryCard;

    public final LinearLayout addressLayout;

    public final LinearLayout paymentLayout;

    public final ImageView logoImage;

    public final TextView titleText;

    public final RecyclerView itemList;

    public final MaterialCardView couponCard;

    public final TextView couponText;

    public final TagRadioGroup shippingGroup;

    public final TextView shippingText;

    public final LinearLayout shippingLayout;

    public final TextView shippingNoteText;

    public final MaterialCardView giftCardCard;

    public final TextView giftCardText;

    public final TextView subtotalText;

    public final TextView taxText;

    public final TextView totalText;

    public final RecyclerView secondItemList;

    public final LinearLayout termsLayout;

    public final TextView termsText;

    public final TextView policyText;

    public final TextView helpText;

    public final Button placeOrderButton;

    /**
     * A nested binding, not a view; reach its view through getRoot().
     */
    public final DividerHorizontalBinding dividerBinding;

    public final LinearLayout promoLayout;

    public final TextView promoText;

    public final TextView promoDetailText;

    public final TextView promoAmountText;

    public final LinearLayout footerLayout;

    public final SwitchMaterial saveSwitch;

    public final LinearLayout pickUpLayout;

    public final TextView pleaseNote;

    public final SwitchMaterial useSelectedStore;

    public final TextView terms;

    /**
     * Read by the subclass when it binds. A direct assignment to this field only stores the value
     * and does not schedule a rebind by itself.
     */
    public CheckoutViewModelV2 viewModel;


    /**
     * Parameters must arrive in this exact order. Many share a type, such as TextView or
     * LinearLayout, so a swap would still compile but would bind the wrong view.
     */
    public CheckoutLandingBinding(DataBindingComponent component, View rootView, LinearLayout headerLayout, MaterialCardView summaryCard, LinearLayout addressLayout, LinearLayout paymentLayout, ImageView logoImage, TextView titleText, RecyclerView itemList, MaterialCardView couponCard, TextView couponText, TagRadioGroup shippingGroup, TextView shippingText, LinearLayout shippingLayout, TextView shippingNoteText, MaterialCardView giftCardCard, TextView giftCardText, TextView subtotalText, TextView taxText, TextView totalText, RecyclerView secondItemList, LinearLayout termsLayout, TextView termsText, TextView policyText, TextView helpText, Button placeOrderButton, DividerHorizontalBinding dividerBinding, LinearLayout promoLayout, TextView promoText, TextView promoDetailText, TextView promoAmountText, LinearLayout footerLayout, SwitchMaterial saveSwitch, LinearLayout pickUpLayout, TextView pleaseNote, SwitchMaterial useSelectedStore, TextView terms) {
        // The 6 reserves that many observed-field slots, indexed 0 to 5, for the subclass to
        // register observable data in.
        super(rootView, component, 6);

        this.headerLayout = headerLayout;
        this.summaryCard = summaryCard;
        this.addressLayout = addressLayout;
        this.paymentLayout = paymentLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.itemList = itemList;
        this.couponCard = couponCard;
        this.couponText = couponText;
        this.shippingGroup = shippingGroup;
        this.shippingText = shippingText;
        this.shippingLayout = shippingLayout;
        this.shippingNoteText = shippingNoteText;
        this.giftCardCard = giftCardCard;
        this.giftCardText = giftCardText;
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.secondItemList = secondItemList;
        this.termsLayout = termsLayout;
        this.termsText = termsText;
        this.policyText = policyText;
        this.helpText = helpText;
        this.placeOrderButton = placeOrderButton;
        this.dividerBinding = dividerBinding;
        this.promoLayout = promoLayout;
        this.promoText = promoText;
        this.promoDetailText = promoDetailText;
        this.promoAmountText = promoAmountText;
        this.footerLayout = footerLayout;
        this.saveSwitch = saveSwitch;
        this.pickUpLayout = pickUpLayout;
        this.pleaseNote = pleaseNote;
        this.useSelectedStore = useSelectedStore;
        this.terms = terms;
    }


    /**
     * Left to the subclass: nothing in this class reacts to a new model, so the views change only
     * through that implementation.
     */
    public abstract void setViewModel(CheckoutViewModelV2 viewModelV2);

    /**
     * Works on a view already inflated from checkout_landing, with no binding component passed.
     * The result is cast, so the binding created for that layout must be of this type.
     */
    public static CheckoutLandingBinding bind(View view) {
        return (CheckoutLandingBinding) ViewDataBinding.bind(null, view, R.layout.checkout_landing);
    }

}
