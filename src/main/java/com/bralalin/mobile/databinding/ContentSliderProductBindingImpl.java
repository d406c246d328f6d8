/*
 * Binds one SliderProduct into a slider card. setSliderProduct stores the product, marks it dirty
 * and requests a rebind; executeBindings later reads the title, image path, item id, pricing and
 * slider action from it and writes them to the views. The price and discount steps go to the
 * included pricingLayout binding, which is flushed at the end of every executeBindings pass. The
 * setters, the change callback and invalidateAll all update the dirtyFlags word under a lock on
 * this, and executeBindings swaps it to zero before reading. The cart quantity is read from
 * CartManager at bind time, so it refreshes only when the card is rebound.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.cart.CartManager;
import core.bralalin.products.model.Price;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.ProductActionSource;
import core.bralalin.products.model.ProductActionType;
import core.bralalin.products.model.SliderProduct;
import core.bralalin.products.model.pricing.DiscountMath;
import core.bralalin.products.model.pricing.FinalPrice;
import core.bralalin.products.model.pricing.PricingCalculations;

import java.util.List;

import unnamed.UtilFunctions;

/**
 * Binds a SliderProduct into the slider card and passes its price pieces to the included
 * pricingLayout. In dirtyFlags, 0x1 means pricingLayout reported a change, 0x2 means sliderProduct
 * was set, and 0x4 means a full rebind from invalidateAll(). Bits 0x8 and up are set only inside executeBindings(), to
 * choose which values to read.
 */
public class ContentSliderProductBindingImpl extends ContentSliderProductBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the 11 passed to mapBindings. Slot 1, the LinearLayout handed to
        // super as containerLayout, holds an included bralalin_pricing_layout, and that layout's
        // binding is stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            1,
            new String[] {"bralalin_pricing_layout"},
            new int[] {7},
            new int[] {R.layout.bralalin_pricing_layout});
        // Views found by id rather than by binding tag go into slots 8, 9 and 10; slots 8 and 10
        // are passed to super as Buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slider_second_button, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.slider_third_button, 10);
    }

    /**
     * Starts with every bit set, but the invalidateAll() call in the constructor replaces it with 0x4.
     */
    public long dirtyFlags = -1L;
    /**
     * The quantity row, shown only when the product's action type is UPDATE_QUANTITIES;
     * quantityText inside it shows the cart count.
     */
    public final LinearLayout quantityContainer;
    public final TextView quantityText;

    /**
     * Walks the inflated view tree once into an 11-slot array and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public ContentSliderProductBindingImpl(final View view) {
        this(view, ViewDataBinding.mapBindings(view, 11, sIncludes, sViewsWithIds));  }
    private ContentSliderProductBindingImpl(final View view, final Object[] bindings) {
        // Slot order matters: 6 is firstButton, 7 the pricing binding, 8 and 10 the extra buttons,
        // 2 the image, 1 the container and 3 the title. A layout with different slots would break
        // these casts.
        super(null, view, (Button) bindings[6], (BralalinPricingLayoutBinding) bindings[7]
            , (Button) bindings[8], (Button) bindings[10], (ImageView) bindings[2]
            , (LinearLayout) bindings[1], (TextView) bindings[3]);
        this.firstButton.setTag(null);
         // Links the included binding to this one, so a rebind it requests is routed through this
         // binding instead of being scheduled on its own.
         if (this.pricingLayout != null)
             this.pricingLayout.mContainingBinding = this;
        ((MaterialCardView) bindings[0]).setTag(null);
        this.quantityContainer = (LinearLayout) bindings[4];
        this.quantityContainer.setTag(null);
        this.quantityText = (TextView) bindings[5];
        this.quantityText.setTag(null);
        this.productImage.setTag(null);
        this.containerLayout.setTag(null);
        this.productTitle.setTag(null);
        // Tags the root view with this binding, then invalidateAll schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // Takes and clears the flags in one locked step, so a setter running during this
                // pass marks a fresh bit that triggers another pass instead of being lost.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
        }
        final SliderProduct sliderProductObjProduct = this.mSliderProduct;
        // Nonzero only for a new product (0x2) or a full rebind (0x4). A change reported only by
        // pricingLayout (0x1) skips every read and view write below and just flushes pricingLayout
        // at the end.
        long productDirtyFlags = dirtyFlags & 0x6L;
        PricingCalculations pricingInformation;
        boolean isGiftCard;
        boolean titleNull;
        int productTitleTextColor;
        int productImageBackgroundColor;
        String productQuantity;
        List discountMathStepList;
        int userActionButtonVisibility;
        String productImageUrl;
        String userActionContentDescription;
        String userActionButtonText;
        String itemId;
        int quantityVisibility;

        if (productDirtyFlags != 0L) {
            String productTitleString;
            ProductAction productAction;
            // With a null product every value stays null or false. That later gives the
            // unavailable-title string, the shade colours, a hidden button and a hidden quantity
            // row.
            if (sliderProductObjProduct != null) {
                productTitleString = sliderProductObjProduct.getTitle();
                ProductActionSource source = ProductActionSource.SLIDER;
                pricingInformation = sliderProductObjProduct.getPricingInformation(source);
                isGiftCard = sliderProductObjProduct.isGiftCard();
                productImageUrl = sliderProductObjProduct.getImagePath();
                itemId = sliderProductObjProduct.getItemId();
                productAction = sliderProductObjProduct.actionType(source);
            } else {
                productAction = null;
                pricingInformation = null;
                productTitleString = null;
                isGiftCard = false;
                productImageUrl = null;
                itemId = null;
            }
            if (productDirtyFlags != 0L) {
                // Chooses where the final price comes from: 0x10 selects the pricing information's
                // final price for gift cards, and 0x8 selects the price DTO's final price
                // otherwise. The reads happen after this block.
                if(isGiftCard) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            titleNull = productTitleString == null;
            boolean imagePathNull = productImageUrl == null;
            // Calling getClass() on INSTANCE throws NullPointerException if it is null, before
            // getItemQuantity is reached.
            CartManager.INSTANCE.getClass();
            // Read once per bind pass, so a cart change alone does not update quantityText until
            // the card is rebound.
            int itemQuantity = CartManager.INSTANCE.getItemQuantity(itemId);
            if((dirtyFlags & 0x6L) != 0L) {
                        // A present title sets 0xA0, whose 0x20 bit lets the formatted title be
                        // read below. A null title sets 0x140 instead, so the formatted title
                        // stays null and the unavailable string is shown.
                        dirtyFlags |= titleNull ? 0x140L : 0xA0L;
            }
            if((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= imagePathNull ? 0x1000L : 0x800L;
            }
            DiscountMath discountMath;
            if (pricingInformation != null) {
                discountMath = pricingInformation.getDiscountMath();
            } else {
                discountMath = null;
            }
            ProductActionType actionType;
            if (productAction != null) {
                userActionContentDescription = productAction.getAccessibilityText();
                userActionButtonText = productAction.getDisplayText();
                actionType = productAction.getType();
            } else {
                actionType = null;
                userActionContentDescription = null;
                userActionButtonText = null;
            }
            // A missing title is drawn in the compare_column_shade colour, a present one in
            // text_dark.
            productTitleTextColor = titleNull
                ? ViewDataBinding.getColorFromResource(this.productTitle, R.color.compare_column_shade)
                : ViewDataBinding.getColorFromResource(this.productTitle, R.color.text_dark);
            // The image background is compare_column_shade while there is no image path and
            // compare_column_plain once there is one.
            productImageBackgroundColor = imagePathNull
                ? ViewDataBinding.getColorFromResource(this.productImage, R.color.compare_column_shade)
                : ViewDataBinding.getColorFromResource(this.productImage, R.color.compare_column_plain);
            // The cart count, passed through UtilFunctions.concat with an empty string, is what
            // quantityText shows.
            productQuantity = UtilFunctions.concat(itemQuantity, "");
            // Only an UPDATE_QUANTITIES action shows the quantity row; any other type, or no
            // action, hides it.
            boolean updatesQuantities = actionType == ProductActionType.UPDATE_QUANTITIES;
            if((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= updatesQuantities ? 0x400L : 0x200L;
            }
            // The discount steps go to pricingLayout as its price list; null pricing information
            // or null discount math gives a null list.
            discountMathStepList = discountMath != null ? discountMath.getMathSteps() : null;
            boolean showButton;
            // The action type's own flag decides whether firstButton shows; with no action the
            // button is hidden.
            if (actionType != null) {
                showButton = actionType.getShowButton();
            } else {
                showButton = false;
            }
            if((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= showButton ? 0x4000L : 0x2000L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden row or button takes no space.
            quantityVisibility = updatesQuantities ? 0 : 8;
            userActionButtonVisibility = showButton ? 0 : 8;
        } else {
            // Placeholders only: with productDirtyFlags zero, the view writes below are skipped as
            // well.
            productImageUrl = null;
            pricingInformation = null;
            productQuantity = null;
            discountMathStepList = null;
            productTitleTextColor = 0;
            productImageBackgroundColor = 0;
            userActionButtonVisibility = 0;
            itemId = null;
            quantityVisibility = 0;
            userActionButtonText = null;
            userActionContentDescription = null;
            titleNull = false;
            isGiftCard = false;
        }

        // Example: a gift card with pricing information sets 0x10, so its final price comes from
        // getPricingInformation(SLIDER). For other products this stays null, and the 0x8 branch
        // reads getPriceDTO().getFinalPrice() instead.
        FinalPrice giftCardFinalPrice = (dirtyFlags & 0x10L) != 0L && pricingInformation != null ? pricingInformation.getFinalPrice() : null;
        String formattedTitle = (dirtyFlags & 0x20L) != 0L && sliderProductObjProduct != null ? sliderProductObjProduct.getFormattedTitle() : null;
        FinalPrice finalPriceObjValue;
        if ((dirtyFlags & 0x8L) != 0L) {
            Price priceDTO;
            if (sliderProductObjProduct != null) {
                priceDTO = sliderProductObjProduct.getPriceDTO();
            } else {
                priceDTO = null;
            }
            if (priceDTO != null) {
                finalPriceObjValue = priceDTO.getFinalPrice();
            } else {
                finalPriceObjValue = null;
            }
        } else {
            finalPriceObjValue = null;
        }

        long bindFlags = dirtyFlags & 0x6L;
        String productHeading;
        if (bindFlags != 0L) {
            if (isGiftCard) {
                // For gift cards the price DTO branch was never taken, so the price is replaced
                // with the pricing information's final price.
                finalPriceObjValue = giftCardFinalPrice;
            }
            // Example: a product whose getTitle() is null shows the product_title_unavailable
            // string; otherwise getFormattedTitle() is shown, not the raw title.
            productHeading = titleNull ? this.productTitle.getResources().getString(R.string.product_title_unavailable) : formattedTitle;
        } else {
            finalPriceObjValue = null;
            productHeading = null;
        }

        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.firstButton, userActionButtonText);
            this.firstButton.setVisibility(userActionButtonVisibility);
            // pricingLayout receives the price and steps here, but its views update only when its
            // own executePendingBindings runs at the end.
            pricingLayout.setPrice(finalPriceObjValue);
            pricingLayout.setPriceList(discountMathStepList);
            this.quantityContainer.setVisibility(quantityVisibility);
            TextViewBindingAdapter.setText(this.quantityText, productQuantity);
            // The background colour fills behind the image, and setImageUrl gets a separate shade
            // placeholder drawable whether or not a path exists.
            this.productImage.setBackground(new ColorDrawable(productImageBackgroundColor));
            int placeholderColor = ViewDataBinding.getColorFromResource(this.productImage, R.color.compare_column_shade);
            DataBinderKt.setImageUrl(this.productImage, productImageUrl, new ColorDrawable(placeholderColor));
            TextViewBindingAdapter.setText(this.productTitle, productHeading);
            this.productTitle.setTextColor(productTitleTextColor);
            // setContentDescription exists from API 4 and setTransitionName from API 21, so each
            // call is guarded by the running SDK level. The item id becomes the image's transition
            // name.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 4) {
                this.firstButton.setContentDescription(userActionContentDescription);
            }
            if (sdkInt >= 21) {
                this.productImage.setTransitionName(itemId);
            }
        }
        // Only a full rebind resets pricingLayout's discount flag to false; setting a new product
        // leaves the flag as it was.
        if ((dirtyFlags & 0x4L) != 0L) {
            pricingLayout.setHasDiscount(false);
        }
        // Runs on every pass, including one triggered only by pricingLayout's own change, so the
        // included layout is flushed together with this one.
        pricingLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        if(pricingLayout.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
               this.dirtyFlags = 0x4L;
        }
        pricingLayout.invalidateAll();
            requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        switch(localFieldId) {
            case 0 :
                return onChangePricingLayout((BralalinPricingLayoutBinding) observable, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the pricing binding counts and sets 0x1; any other id is ignored.
     */
    private boolean onChangePricingLayout(BralalinPricingLayoutBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pricingLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (64 == variableId) {
            setSliderProduct((SliderProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSliderProduct(SliderProduct sliderProduct) {
        this.mSliderProduct = sliderProduct;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
