/*
 * Fills an accessory cell from its Accessory: title, image and overlay image, pricing, action
 * button and in-cart quantity. dirtyFlags uses bit 1 for a change reported by the pricing binding,
 * bit 4 for a new accessory and bit 8 for a full refresh. executeBindings derives everything with
 * the SELECT action source and asks CartManager for the current quantity. It pushes the price and
 * discount steps into the pricing binding and then runs that binding's own pass. The pricing
 * binding is linked back to this cell, so its rebind requests go through here.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.CartManager;
import core.bralalin.products.model.Accessory;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.ProductActionSource;
import core.bralalin.products.model.ProductActionType;
import core.bralalin.products.model.pricing.DiscountMath;
import core.bralalin.products.model.pricing.FinalPrice;
import core.bralalin.products.model.pricing.PricingCalculations;

import java.util.List;

import unnamed.UtilFunctions;

public class ProductAccessoriesCellBindingImpl extends ProductAccessoriesCellBinding {

    public static final IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIndexMap;

    static {
        // Thirteen slots: the root at slot 0 includes bralalin_pricing_layout, whose binding goes
        // into slot 7.
        includedLayouts = new IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[]{"bralalin_pricing_layout"}, new int[]{7}, new int[]{R.layout.bralalin_pricing_layout});
        // These views are reached by id rather than by binding tag: the checkbox, the quantity
        // frame, the two slider buttons that become minus and plus, and the view at slot 11.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.product_accessories_cell_material_check_box, 8);
        viewIndexMap.put(R.id.product_accessories_cell_frame_layout, 9);
        viewIndexMap.put(R.id.slider_second_button, 10);
        viewIndexMap.put(R.id.title_text, 11);
        viewIndexMap.put(R.id.slider_third_button, 12);
    }

    /**
     * The constructor's invalidateAll replaces the initial -1 with 8.
     */
    public long dirtyFlags = -1L;

    /**
     * Shown only when the action type is UPDATE_QUANTITIES.
     */
    public final LinearLayout optionsLayout;

    /**
     * Shows the cart quantity for the accessory's item id.
     */
    public final TextView cartCountText;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final Accessory accessory = this.accessory;
        // Mask 0xc means a new accessory or a full refresh. A pricing-only change (bit 1) skips
        // straight to the pricing layout's pending bindings.
        long accessoryFlags = dirtyFlags & 0xcL;
        String formattedTitle;
        String overlayImagePath;
        String imagePath;
        String itemId;
        FinalPrice finalPrice;
        String accessibilityText;
        String displayText;
        String cartCount;
        List mathSteps;
        int actionButtonVisibility;
        int optionsVisibility;
        if (accessoryFlags != 0L) {
            PricingCalculations pricingInformation;
            ProductAction action;
            if (accessory != null) {
                formattedTitle = accessory.getFormattedTitle();
                overlayImagePath = accessory.getOverlayImagePath();
                // Both the pricing and the action are requested for the same SELECT source.
                ProductActionSource source = ProductActionSource.SELECT;
                pricingInformation = accessory.getPricingInformation(source);
                imagePath = accessory.getImagePath();
                action = accessory.actionType(source);
                itemId = accessory.getItemId();
            } else {
                itemId = null;
                formattedTitle = null;
                overlayImagePath = null;
                action = null;
                pricingInformation = null;
                imagePath = null;
            }

            CartManager.INSTANCE.getClass();
            // The cart count is read at bind time and not observed, so a cart change appears only
            // after setItem or invalidateAll.
            int quantity = CartManager.INSTANCE.getItemQuantity(itemId);
            DiscountMath discountMath;
            if (pricingInformation != null) {
                discountMath = pricingInformation.getDiscountMath();
                finalPrice = pricingInformation.getFinalPrice();
            } else {
                discountMath = null;
                finalPrice = null;
            }

            ProductActionType type;
            if (action != null) {
                type = action.getType();
                displayText = action.getDisplayText();
                accessibilityText = action.getAccessibilityText();
            } else {
                type = null;
                displayText = null;
                accessibilityText = null;
            }

            // The quantity becomes text by being joined with an empty string.
            cartCount = UtilFunctions.concatInt(quantity, "");
            // Example: type UPDATE_QUANTITIES with showButton false gives optionsVisibility 0
            // (VISIBLE) and actionButtonVisibility 8 (GONE). A null accessory leaves type null, so
            // both end up GONE.
            boolean updatesQuantities = type == ProductActionType.UPDATE_QUANTITIES;
            if (accessoryFlags != 0L) {
                if (updatesQuantities) {
                    // Bits 16/32 and 64/128 only record, in this local copy, which case was taken;
                    // they are not stored back.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // If the pricing information or the discount math is null, the step list stays null
            // and is passed to the pricing layout as it is.
            mathSteps = discountMath != null ? discountMath.getMathSteps() : null;
            boolean showButton;
            if (type != null) {
                showButton = type.getShowButton();
            } else {
                showButton = false;
            }

            if ((dirtyFlags & 0xcL) != 0L) {
                if (showButton) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            actionButtonVisibility = 8;
            optionsVisibility = updatesQuantities ? 0 : 8;
            if (showButton) {
                actionButtonVisibility = 0;
            }
        } else {
            itemId = null;
            cartCount = null;
            mathSteps = null;
            displayText = null;
            // When neither bit 4 nor bit 8 is set, these defaults are never applied, because the
            // view block below uses the same mask.
            actionButtonVisibility = 0;
            optionsVisibility = 0;
            formattedTitle = null;
            overlayImagePath = null;
            accessibilityText = null;
            finalPrice = null;
            imagePath = null;
        }

        if ((dirtyFlags & 0xcL) != 0L) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Shared element transitions need API 21; the item id becomes the accessoriesImage's
            // transition name.
            if (sdkInt >= 21) {
                this.accessoriesImage.setTransitionName(itemId);
            }
            DataBinderKt.setImageUrl(this.accessoriesImage, imagePath, null);
            DataBinderKt.setImageUrl(this.accessoriesOverlayImage, overlayImagePath, null);
            TextViewBindingAdapter.setText(this.titleText, formattedTitle);
            // The price and its discount steps go to the included binding, which applies them in
            // its own pass at the end.
            this.pricingLayout.setPrice(finalPrice);
            this.pricingLayout.setPriceList(mathSteps);
            TextViewBindingAdapter.setText(this.actionButton, displayText);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.optionsLayout.setVisibility(optionsVisibility);
            TextViewBindingAdapter.setText(this.cartCountText, cartCount);
            if (sdkInt >= 4) {
                this.actionButton.setContentDescription(accessibilityText);
            }
        }

        if ((8L & dirtyFlags) != 0L) {
            // The discount flag is reset to false only on a full refresh; a new accessory does not
            // touch it.
            pricingLayout.setHasDiscount(false);
        }

        // The pricing binding's pass always runs here, so the values set above take effect now
        // rather than on a later frame.
        this.pricingLayout.executePendingBindings();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The cell also counts as pending while the included pricing binding has changes it has
        // not applied.
        if (this.pricingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 passes mask 0xc and the discount reset. The pricing layout keeps its own flags, so
            // it is invalidated too.
            this.dirtyFlags = 8L;
        }

        this.pricingLayout.invalidateAll();
        this.requestRebind();
    }



    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Field 0 is the pricing binding; only a whole-object change (fieldId 0) raises bit 1.
        if (localFieldId == 0) {
            BralalinPricingLayoutBinding pricing = (BralalinPricingLayoutBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the pricing binding observe with the same lifecycle.
        this.pricingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 50 must be a Boolean: a null throws NullPointerException when unboxed, and no
        // flag is raised for it.
        if (50 == variableId) {
            ((Boolean) variable).booleanValue();
            return true;
        }
        // 64 matches the id setItem notifies; any other id returns false.
        if (64 == variableId) {
            this.setItem((Accessory) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(Accessory accessory) {
        // The accessory is assigned before bit 4 is raised, so the triggered pass reads it.
        this.accessory = accessory;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(64);
        this.requestRebind();
    }

    public ProductAccessoriesCellBindingImpl(View root) {
        // Fills thirteen slots from tagged views, the pricing include and viewIndexMap.
        this(root, ViewDataBinding.mapBindings(root, 13, includedLayouts, viewIndexMap));
    }

    // Receives the views mapped from the layout so they can be handed to the superclass
    private ProductAccessoriesCellBindingImpl(View root, Object[] bindings) {
        // Slot order: 8 checkbox, 1 image, 2 overlay, 3 title, 7 pricing, 6 action button, 9
        // quantity frame, 10 minus, 12 plus.
        super(null, root, (MaterialCheckBox) bindings[8], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (BralalinPricingLayoutBinding) bindings[7], (Button) bindings[6], (FrameLayout) bindings[9], (Button) bindings[10], (Button) bindings[12]);
        FrameLayout frameLayout = (FrameLayout) bindings[11];
        this.accessoriesImage.setTag(null);
        this.accessoriesOverlayImage.setTag(null);
        this.titleText.setTag(null);
        ViewDataBinding pricing = this.pricingLayout;
        if (pricing != null) {
            // Makes the pricing binding forward its rebind requests to this cell, so both are
            // executed together.
            pricing.mContainingBinding = this;
        }

        this.actionButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.optionsLayout = (LinearLayout) bindings[4];
        this.optionsLayout.setTag(null);
        this.cartCountText = (TextView) bindings[5];
        this.cartCountText.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 8 so the first pass fills every view.
        this.invalidateAll();
    }


}
