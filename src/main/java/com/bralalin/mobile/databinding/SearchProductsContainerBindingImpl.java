/*
 * Binds one SearchProduct and a selected flag onto a search result cell, and feeds the product's
 * final price and discount math steps into the included pricing layout binding. In dirtyFlags, bit
 * 1 marks a change reported by the pricing layout, bit 2 the selected flag, bit 4 the product and
 * bit 8 a full rebind. Setters set their bit and request a rebind. executeBindings takes and
 * clears the bits under the lock, derives each text and visibility from the product, and writes
 * only the view groups whose bits are set. It then runs the pricing layout's own pending bindings.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.MathStep;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.ProductActionSource;
import core.bralalin.products.model.ProductActionType;
import core.bralalin.products.model.pricing.DiscountMath;
import core.bralalin.products.model.pricing.FinalPrice;
import core.bralalin.products.model.pricing.PricingCalculations;
import core.bralalin.search.model.SearchProduct;
import core.bralalin.search.model.SelectVariation;

import java.util.List;

import unnamed.UtilFunctions;

public class SearchProductsContainerBindingImpl extends SearchProductsContainerBinding {

    /**
     * Passed to mapBindings so that slot 11 is filled with a pricing layout binding rather than a
     * plain view.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views at slots below 12 are not listed here; mapBindings finds them through the layout
     * itself, and slot 11 is the included pricing layout.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        // Holds 27 view slots. The pricing layout is included at slot 11, inside the layout at
        // slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        includedLayouts.setIncludes(2, new String[]{"bralalin_pricing_layout"}, new int[]{11}, new int[]{R.layout.bralalin_pricing_layout});
        // Views found by id fill slots 12 to 26.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.topLayout, 12);
        viewIdToIndex.put(R.id.tapToEditQuantites, 13);
        viewIdToIndex.put(R.id.variation_pager, 14);
        viewIdToIndex.put(R.id.add_to_cart, 15);
        viewIdToIndex.put(R.id.variation_tabs, 16);
        viewIdToIndex.put(R.id.variation_list, 17);
        viewIdToIndex.put(R.id.variations_text, 18);
        viewIdToIndex.put(R.id.color_variation_list, 19);
        viewIdToIndex.put(R.id.selectStore, 20);
        viewIdToIndex.put(R.id.orderPickUp, 21);
        viewIdToIndex.put(R.id.buttons, 22);
        viewIdToIndex.put(R.id.filter_button, 23);
        viewIdToIndex.put(R.id.card, 24);
        viewIdToIndex.put(R.id.showCartContainerbag, 25);
        viewIdToIndex.put(R.id.shareButtonArea, 26);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 8, the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;
    /**
     * These four views are bound only by this class and come from slots 5, 7, 8 and 9 of the
     * mapped array.
     */
    public final LinearLayout variationsContainer;
    public final TableRow priceRow;
    public final LinearLayout updateQuantitiesContainer;
    public final TextView quantityInCartText;

    public SearchProductsContainerBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 27, includedLayouts, viewIdToIndex));
    }

    private SearchProductsContainerBindingImpl(View view, Object[] mapBinding) {
        // Each argument is a fixed slot of the mapped array, so these numbers must match the
        // static tables; for example, slot 15 is the add_to_cart view and slot 11 the pricing
        // layout binding.
        super(null, view, (ImageView) mapBinding[15], (Button) mapBinding[10], (Button) mapBinding[20], (Button) mapBinding[22], (ImageButton) mapBinding[23], (TextView) mapBinding[6], (TableRow) mapBinding[12], (FrameLayout) mapBinding[21], (RecyclerView) mapBinding[17], (ImageView) mapBinding[1], (BralalinPricingLayoutBinding) mapBinding[11], (TextView) mapBinding[3], (TextView) mapBinding[18], (TabLayout) mapBinding[16], (ViewPager2) mapBinding[14], (RecyclerView) mapBinding[19], (TextView) mapBinding[4], (ImageView) mapBinding[13], (View) mapBinding[24], (View) mapBinding[25], (View) mapBinding[26]);
        this.firstButton.setTag((Object) null);
        ((TableLayout) mapBinding[0]).setTag((Object) null);
        ((LinearLayout) mapBinding[2]).setTag((Object) null);
        this.variationsContainer = (LinearLayout) mapBinding[5];
        this.variationsContainer.setTag((Object) null);
        this.priceRow = (TableRow) mapBinding[7];
        this.priceRow.setTag((Object) null);
        this.updateQuantitiesContainer = (LinearLayout) mapBinding[8];
        this.updateQuantitiesContainer.setTag((Object) null);
        this.quantityInCartText = (TextView) mapBinding[9];
        this.quantityInCartText.setTag((Object) null);
        this.resultsTextView.setTag((Object) null);
        this.sortImageView.setTag((Object) null);
        // Makes this binding the container of the included layout, so that layout's rebind
        // requests are routed through this binding instead of being scheduled on their own.
        ViewDataBinding binding = this.pricingLayout;
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        this.countTextView.setTag((Object) null);
        this.headerTextView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reports pending work if any bit of its own is set, and otherwise defers to the pricing
     * layout, so a pass still runs when only the included layout is stale.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.pricingLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 8 alone passes every mask tested in
            // executeBindings (both 10 and 12 contain 8).
            this.dirtyFlags = 8;
        }
        this.pricingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included pricing layout; every other id is ignored.
        if (localFieldId == 0) {
            return onChangePricingLayout((BralalinPricingLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePricingLayout(BralalinPricingLayoutBinding pricingLayout, int fieldId) {
        // Only field id 0 from the pricing layout marks this binding dirty. Bit 1 is in no mask of
        // executeBindings, so that pass writes no views here and only runs the pricing layout's
        // pending bindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.pricingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (42 == variableId) {
            this.selected = (Boolean) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(42);
            requestRebind();
            return true;
        } else if (79 != variableId) {
            return false;
        } else {
            setProduct((SearchProduct) value);
            return true;
        }
    }

    @Override
    public final void setProduct(SearchProduct searchProduct) {
        this.product = searchProduct;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
        // and causes another pass rather than being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isSelected = this.selected;
        SearchProduct product = this.product;
        int priceRowVisibility;
        // This runs on a selected or full pass (mask 10 = 8 | 2). The price row is GONE (8) while
        // selected and VISIBLE (0) otherwise; the bit ORed into j only records the branch taken.
        if ((j & 10) != 0) {
            if ((j & 10) != 0) {
                j |= isSelected ? 8192 : 4096;
            }
            priceRowVisibility = isSelected ? 8 : 0;
        } else {
            priceRowVisibility = 0;
        }
        String formattedTitle;
        String accessibilityText;
        boolean notAvailable;
        String quantityText;
        int pricingVisibility;
        List<MathStep> mathSteps;
        int buttonVisibility;
        int updateQuantitiesVisibility;
        String variationsText;
        String overlayImagePath;
        String displayText;
        String colorVariationMoreText;
        int variationsVisibility;
        FinalPrice finalPrice;
        String accessibleTitle;
        // This runs on a product or full pass (mask 12 = 8 | 4). A null product gives null texts,
        // quantity 0 and notAvailable false, so the views are cleared rather than left stale.
        if ((j & 12) != 0) {
            ProductAction action;
            PricingCalculations pricingInformation;
            List<SelectVariation> variations;
            int quantityInCart;
            if (product != null) {
                action = product.actionType(ProductActionSource.SELECT);
                variationsText = product.getVariationsText();
                pricingInformation = product.getPricingInformation(ProductActionSource.SELECT);
                accessibleTitle = product.getAccessibleTitle();
                colorVariationMoreText = product.getColorVariationMoreText();
                quantityInCart = product.getQuantityInCart();
                formattedTitle = product.getFormattedTitle();
                overlayImagePath = product.getOverlayImagePath();
                variations = product.getVariations();
            } else {
                action = null;
                pricingInformation = null;
                variations = null;
                quantityInCart = 0;
                formattedTitle = null;
                variationsText = null;
                accessibleTitle = null;
                colorVariationMoreText = null;
                overlayImagePath = null;
            }
            ProductActionType type;
            if (action != null) {
                displayText = action.getDisplayText();
                type = action.getType();
                accessibilityText = action.getAccessibilityText();
            } else {
                accessibilityText = null;
                type = null;
                displayText = null;
            }
            DiscountMath discountMath;
            if (pricingInformation != null) {
                notAvailable = pricingInformation.getNotAvailable();
                finalPrice = pricingInformation.getFinalPrice();
                discountMath = pricingInformation.getDiscountMath();
            } else {
                discountMath = null;
                finalPrice = null;
                notAvailable = false;
            }
            if ((j & 12) != 0) {
                // Bit 65536 is set only when the price is available; the title line count below
                // inspects the math steps only then.
                j |= notAvailable ? 163840 : 81920;
            }
            quantityText = UtilFunctions.appendInt(quantityInCart, "");
            // A null variation list counts as zero, which hides the variations container.
            int size = variations != null ? variations.size() : 0;
            boolean showButton;
            if (type != null) {
                showButton = type.getShowButton();
            } else {
                showButton = false;
            }
            if ((j & 12) != 0) {
                j |= showButton ? 512 : 256;
            }
            // The update-quantities container shows only for the UPDATE_QUANTITIES type, the
            // action button only when the type's showButton is true, the variations container only
            // with at least one variation, and the pricing layout is GONE when not available.
            boolean updateQuantities = type == ProductActionType.UPDATE_QUANTITIES;
            pricingVisibility = notAvailable ? 8 : 0;
            boolean hasVariations = size > 0;
            if ((j & 12) != 0) {
                j |= updateQuantities ? 128 : 64;
            }
            if ((j & 12) != 0) {
                j |= hasVariations ? 2048 : 1024;
            }
            if (discountMath != null) {
                mathSteps = discountMath.getMathSteps();
            } else {
                mathSteps = null;
            }
            buttonVisibility = showButton ? 0 : 8;
            updateQuantitiesVisibility = updateQuantities ? 0 : 8;
            variationsVisibility = hasVariations ? 0 : 8;
        } else {
            variationsVisibility = 0;
            finalPrice = null;
            mathSteps = null;
            accessibilityText = null;
            variationsText = null;
            quantityText = null;
            formattedTitle = null;
            buttonVisibility = 0;
            updateQuantitiesVisibility = 0;
            pricingVisibility = 0;
            accessibleTitle = null;
            colorVariationMoreText = null;
            overlayImagePath = null;
            displayText = null;
            notAvailable = false;
        }
        // The title gets a third line when no price math is shown.
        boolean noMathSteps = false;
        // For example, an available price with an empty step list gives three title lines, while a
        // null list leaves noMathSteps false and gives two.
        if ((j & 65536) != 0 && mathSteps != null) {
            noMathSteps = mathSteps.isEmpty();
        }
        int titleMaxLines;
        if ((j & 12) != 0) {
            // A price that is not available always gets three lines, whatever the step list holds.
            if (notAvailable) {
                noMathSteps = true;
            }
            if ((j & 12) != 0) {
                j |= noMathSteps ? 32 : 16;
            }
            titleMaxLines = noMathSteps ? 3 : 2;
        } else {
            titleMaxLines = 0;
        }
        // The product-derived values are written together; the price and steps go into the
        // included layout, whose bindings run at the end of this method.
        if ((j & 12) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, displayText);
            this.firstButton.setVisibility(buttonVisibility);
            this.variationsContainer.setVisibility(variationsVisibility);
            this.updateQuantitiesContainer.setVisibility(updateQuantitiesVisibility);
            TextViewBindingAdapter.setText(this.quantityInCartText, quantityText);
            DataBinderKt.setTextValue(this.resultsTextView, colorVariationMoreText);
            DataBinderKt.setImageUrl(this.sortImageView, overlayImagePath, null);
            this.pricingLayout.setPrice(finalPrice);
            this.pricingLayout.setPriceList(mathSteps);
            this.pricingLayout.getRoot().setVisibility(pricingVisibility);
            TextViewBindingAdapter.setText(this.countTextView, formattedTitle);
            this.countTextView.setMaxLines(titleMaxLines);
            DataBinderKt.setTextValue(this.headerTextView, variationsText);
            if (Build.VERSION.SDK_INT >= 4) {
                this.firstButton.setContentDescription(accessibilityText);
                this.countTextView.setContentDescription(accessibleTitle);
            }
        }
        if ((j & 10) != 0) {
            this.priceRow.setVisibility(priceRowVisibility);
        }
        // Only a full pass sets hasDiscount, and it always sets it to true; a later product change
        // alone leaves it untouched.
        if ((8 & j) != 0) {
            this.pricingLayout.setHasDiscount(true);
        }
        // This runs on every pass, so values pushed above or changes reported through bit 1 take
        // effect now.
        this.pricingLayout.executePendingBindings();
    }
}
