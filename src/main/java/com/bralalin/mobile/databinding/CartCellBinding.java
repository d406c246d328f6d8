/*
 * Abstract data binding for one shopping cart line. It keeps the cart line to show and typed
 * references to the cell's price, promotion, protection plan, accessory, component and button
 * views. Most views arrive as constructor arguments in a fixed order, and six more are found with
 * findViewById on the root when the binding is built. A subclass implements setCartLine(), and
 * inflate() creates the binding through DataBindingUtil for the cart_cell layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

import core.bralalin.cart.model.ShoppingCartLine;

/**
 * Holds 34 views of a cart line layout under the names its readers use, and the line's buttons that it finds by id.
 * The subclass supplies the binding logic through setCartLine.
 */
public abstract class CartCellBinding extends ViewDataBinding {
    /**
     * Always 0, because the static block is its only assignment.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * The line passed to setCartLine() implementations. This class never reads it.
     */
    public ShoppingCartLine cartLine;
    @NonNull
    public final TextView additionalChargeText;
    @NonNull
    public final TextView promoText;
    @NonNull
    public final TextView customValues;
    @NonNull
    public final LinearLayout cartLineLayout;
    @NonNull
    public final RelativeLayout quantityLayout;
    @NonNull
    public final RecyclerView componentsPreviewImages;
    @NonNull
    public final TextView wasPrice;
    @NonNull
    public final LinearLayout productLayout;
    @NonNull
    public final TextView unitPrice;
    @NonNull
    public final LinearLayout eppInfo;
    @NonNull
    public final TextView fromListLabel;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView returnPolicy;
    @NonNull
    public final TextView leadTimeText;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final Button cartLineDeleteButton;
    @NonNull
    public final Button nationwideDeliveryButton;
    @NonNull
    public final Button cartLineEditButton;
    @NonNull
    public final RecyclerView priceMessageRv;
    @NonNull
    public final TextView itemProductSubtotal;
    @NonNull
    public final ImageView protectionPlanImage;
    @NonNull
    public final LinearLayout componentsLayout;
    @NonNull
    public final ImageButton cartLineRemovePromotionImageView;
    @NonNull
    public final TextView eppDesc;
    @NonNull
    public final Button eppRemoveButton;
    @NonNull
    public final Button protectionPlanButton;
    @NonNull
    public final RecyclerView selectedAccessoriesList;
    @NonNull
    public final TextView selectedAccessoriesHeader;
    @NonNull
    public final TextView altPrice;
    @NonNull
    public final RecyclerView unselectedAccessoriesList;
    @NonNull
    public final TextView unselectedAccessoriesHeader;
    @NonNull
    public final TextView quantityLabel;
    @NonNull
    public final Button cartLineCompleteTheLookButton;
    @NonNull
    public final TextView altPriceConversion;
    public final Button cartLineMessagesShowMoreButton;
    public final Button cartLineRemoveButton;
    public final Button cartLineHeaderButton;
    public final Button cartLineEditButton1;
    public final Button cartLineEditButton2;
    public final RelativeLayout addPickupAddressRelativeLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments are stored in declaration order. Many share a type such as TextView or Button, so
     * swapping two still compiles and puts the wrong view in a field.
     */
    public CartCellBinding(DataBindingComponent component, View root
        , TextView additionalChargeText, TextView promoText, TextView customValues, LinearLayout cartLineLayout
        , RelativeLayout quantityLayout, RecyclerView componentsPreviewImages, TextView wasPrice
        , LinearLayout productLayout, TextView unitPrice, LinearLayout eppInfo, TextView fromListLabel
        , ImageView productImage, TextView returnPolicy, TextView leadTimeText, ImageButton menuButton
        , Button cartLineDeleteButton, Button nationwideDeliveryButton, Button cartLineEditButton, RecyclerView priceMessageRv
        , TextView itemProductSubtotal, ImageView protectionPlanImage, LinearLayout componentsLayout, ImageButton cartLineRemovePromotionImageView
        , TextView eppDesc, Button eppRemoveButton, Button protectionPlanButton, RecyclerView selectedAccessoriesList
        , TextView selectedAccessoriesHeader, TextView altPrice, RecyclerView unselectedAccessoriesList, TextView unselectedAccessoriesHeader
        , TextView quantityLabel, Button cartLineCompleteTheLookButton, TextView altPriceConversion
    ) {
        // Zero local fields, so this class registers no observables.
        super(root, component, 0);
        this.additionalChargeText = additionalChargeText;
        this.promoText = promoText;
        this.customValues = customValues;
        this.cartLineLayout = cartLineLayout;
        this.quantityLayout = quantityLayout;
        this.componentsPreviewImages = componentsPreviewImages;
        this.wasPrice = wasPrice;
        this.productLayout = productLayout;
        this.unitPrice = unitPrice;
        this.eppInfo = eppInfo;
        this.fromListLabel = fromListLabel;
        this.productImage = productImage;
        this.returnPolicy = returnPolicy;
        this.leadTimeText = leadTimeText;
        this.menuButton = menuButton;
        this.cartLineDeleteButton = cartLineDeleteButton;
        this.nationwideDeliveryButton = nationwideDeliveryButton;
        this.cartLineEditButton = cartLineEditButton;
        this.priceMessageRv = priceMessageRv;
        this.itemProductSubtotal = itemProductSubtotal;
        this.protectionPlanImage = protectionPlanImage;
        this.componentsLayout = componentsLayout;
        this.cartLineRemovePromotionImageView = cartLineRemovePromotionImageView;
        this.eppDesc = eppDesc;
        this.eppRemoveButton = eppRemoveButton;
        this.protectionPlanButton = protectionPlanButton;
        this.selectedAccessoriesList = selectedAccessoriesList;
        this.selectedAccessoriesHeader = selectedAccessoriesHeader;
        this.altPrice = altPrice;
        this.unselectedAccessoriesList = unselectedAccessoriesList;
        this.unselectedAccessoriesHeader = unselectedAccessoriesHeader;
        this.quantityLabel = quantityLabel;
        this.cartLineCompleteTheLookButton = cartLineCompleteTheLookButton;
        this.altPriceConversion = altPriceConversion;
        // The lookups run once against the whole tree under root, so these fields reflect the
        // layout as it stood at construction.
        this.cartLineMessagesShowMoreButton = root.findViewById(R.id.cart_line_messages_show_more_button);
        this.cartLineRemoveButton = root.findViewById(R.id.cart_line_remove_button);
        this.cartLineHeaderButton = root.findViewById(R.id.cart_line_header_button);
        this.cartLineEditButton1 = root.findViewById(R.id.cart_line_edit_button1);
        this.cartLineEditButton2 = root.findViewById(R.id.cart_line_edit_button2);
        this.addPickupAddressRelativeLayout = root.findViewById(R.id.add_pickup_address_relative_layout);
    }
    /**
     * Implementations receive the line to show; this class declares the method without storing the
     * line.
     */
    public abstract void setCartLine(ShoppingCartLine cartLine);

    /**
     * DataBindingUtil.inflate returns the binding registered for cart_cell, attached to root only
     * when attachToRoot is true.
     */
    public static CartCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cart_cell, root, attachToRoot);
    }
}
