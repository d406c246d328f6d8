/*
 * Binds a CompareViewModel to a screen that compares two products: two images, two names, two
 * included pricing blocks, a spec list and two action buttons. The view model's products LiveData
 * is registered in observable slot 0, so each new CompareProducts value sets dirty bit 1 through
 * onFieldChange and leads to a rebind. executeBindings reads index 0 and index 1 of each list in
 * that value and writes them to the views. It then passes prices and math steps to the two child
 * pricing bindings and runs their pending work in the same pass. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also act on both child bindings, so the children stay in step with this
 * one.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.search.features.compare.CompareViewModel;
import com.bralalin.mobile.view.DataBinderKt;
import com.melverix.livedata.NonOptionalLiveData;

import core.bralalin.compare.model.CompareProducts;
import core.bralalin.compare.model.CompareSpec;
import core.bralalin.products.model.MathStep;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.pricing.DiscountMath;
import core.bralalin.products.model.pricing.FinalPrice;
import core.bralalin.products.model.pricing.PricingCalculations;

import java.util.List;

public class CompareLayoutBindingImpl extends CompareLayoutBinding {

    /**
     * Twelve slots in all: the pricing layouts included in the containers at slots 5 and 6 have
     * their bindings placed at slots 10 and 11.
     */
    public static final IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(5, new String[] { "bralalin_pricing_layout"}, new int[] { 10 }, new int[] { R.layout.bralalin_pricing_layout });
        INCLUDES.setIncludes(6, new String[] { "bralalin_pricing_layout"}, new int[] { 11 }, new int[] { R.layout.bralalin_pricing_layout });
    }

    /**
     * Bit 1 marks a changed products LiveData, bit 2 a new view model and bit 4 a full refresh;
     * bits 8 to 64 are only set on the local copy in executeBindings.
     */
    public long dirtyFlags = -1;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView firstNameText;

    public final TextView secondNameText;

    public final BralalinPricingLayoutBinding firstPricing;

    public final BralalinPricingLayoutBinding secondPricing;

    public final RecyclerView specList;

    public CompareLayoutBindingImpl(View view) {
        // No id map is needed here because every view is reached through its slot.
        this(view, ViewDataBinding.mapBindings(view, 12, INCLUDES, null));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private CompareLayoutBindingImpl(View view, Object[] bindings) {
        // Slot 0 is the root NestedScrollView, and slots 7 and 8 are the two buttons.
        super(null, view
                , (NestedScrollView) bindings[0]
                , (Button) bindings[7]
                , (Button) bindings[8]);
        firstImage = (ImageView) bindings[1];
        firstImage.setTag(null);
        secondImage = (ImageView) bindings[2];
        secondImage.setTag(null);
        firstNameText = (TextView) bindings[3];
        firstNameText.setTag(null);
        secondNameText = (TextView) bindings[4];
        secondNameText.setTag(null);
        ((FrameLayout) bindings[5]).setTag(null);
        firstPricing = (BralalinPricingLayoutBinding) bindings[10];
        // Links the child to this binding, so the child's rebind requests go through this binding.
        if (firstPricing != null) firstPricing.mContainingBinding = this;
        ((FrameLayout) bindings[6]).setTag(null);
        secondPricing = (BralalinPricingLayoutBinding) bindings[11];
        if (secondPricing != null) secondPricing.mContainingBinding = this;
        specList = (RecyclerView) bindings[9];
        specList.setTag(null);
        scrollView.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        setRootTag(view);
        // Sets bit 4 and refreshes both child pricing bindings, so the first pass draws
        // everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending while either child pricing binding has work left.
        if (firstPricing.hasPendingBindings()) {
            return true;
        }
        if (secondPricing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit, and the mask 7 in executeBindings sees it.
            dirtyFlags = 4;
        }
        firstPricing.invalidateAll();
        secondPricing.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the products LiveData registered in executeBindings, and fieldId 0 marks a
        // change to its whole value; anything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        NonOptionalLiveData liveData = (NonOptionalLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true after setting bit 1 lets the caller schedule a rebind.
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The child pricing bindings get the same owner, so that their LiveData observers run
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstPricing.setLifecycleOwner(lifecycleOwner);
        secondPricing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps any change made during this pass dirty for the next
            // pass.
            this.dirtyFlags = 0L;
        }

        CompareViewModel viewModel = this.viewModel;

        DiscountMath firstPriceDiscountMath = null;
        FinalPrice firstPriceFinalPrice = null;
        FinalPrice secondPriceFinalPrice = null;
        NonOptionalLiveData productsLiveData = null;
        String primaryPushText = null;

        List<String> secondNameTextB = null;
        String primaryPushAccessibilityText = null;

        String firstNameTextA = null;

        List<PricingCalculations> productsLiveDataValueProductPricing = null;

        int secondaryButtonVisibility = 0;

        List<CompareSpec> productsLiveDataValueProductSpecs = null;

        String secondImagePath = null;
        List<MathStep> secondPriceDiscountMathMathSteps = null;

        String secondaryPushText = null;
        CompareProducts productsLiveDataValue = null;

        String secondaryPushAccessibilityText = null;

        List<String> productsLiveDataValueListProductImages = null;

        String firstImagePath = null;

        DiscountMath secondPriceDiscountMath = null;

        String firstNameTextB = null;

        int primaryButtonVisibility = 0;

        List<ProductAction> productsLiveDataValueListProductButtons = null;

        List<MathStep> firstPriceDiscountMathMathSteps = null;
        boolean primaryEnabled = false;
        // Mask 7 covers a LiveData change, a new view model and a full refresh.
        long dirtyFlagsSections = localDirtyFlags & 7;

        if (dirtyFlagsSections != 0) {
            if (viewModel != null) {
                productsLiveData = viewModel.getProductsLiveData();
            }

            // Replaces the LiveData observed in slot 0; with a null view model, null is passed and
            // the old LiveData is no longer observed.
            updateLiveDataRegistration(0, productsLiveData);
            if (productsLiveData != null) {
                // The value may still be null before anything is posted, and in that case every
                // derived value below stays null.
                productsLiveDataValue = (CompareProducts) productsLiveData.getValue();
            }

            if (productsLiveDataValue != null) {
                productsLiveDataValueProductSpecs = productsLiveDataValue.getCompareSpecs();
                productsLiveDataValueListProductImages = productsLiveDataValue.getImageUrls();
                productsLiveDataValueListProductButtons = productsLiveDataValue.getCartButtons();
                productsLiveDataValueProductPricing = productsLiveDataValue.getPricingMath();
                secondNameTextB = productsLiveDataValue.getNames();
            }

            if (productsLiveDataValueListProductImages != null) {
                // getFromList returns null for an index that is out of range, so a list with one
                // image leaves the second image path null.
                firstImagePath = ViewDataBinding.getFromList(productsLiveDataValueListProductImages, 0);
                secondImagePath = ViewDataBinding.getFromList(productsLiveDataValueListProductImages, 1);
            }

            ProductAction secondActionB = null;
            ProductAction firstActionA = null;
            if (productsLiveDataValueListProductButtons != null) {
                // Index 1 goes to secondActionB and index 0 to firstActionA.
                secondActionB = ViewDataBinding.getFromList(productsLiveDataValueListProductButtons, 1);
                firstActionA = ViewDataBinding.getFromList(productsLiveDataValueListProductButtons, 0);
            }

            PricingCalculations secondPriceA = null;
            PricingCalculations firstPriceB = null;
            if (productsLiveDataValueProductPricing != null) {
                firstPriceB = ViewDataBinding.getFromList(productsLiveDataValueProductPricing, 0);
                secondPriceA = ViewDataBinding.getFromList(productsLiveDataValueProductPricing, 1);
            }

            if (secondNameTextB != null) {
                // Index 0 goes to firstNameTextB, which is shown in firstNameText; index 1 goes to
                // firstNameTextA, which is shown in secondNameText.
                firstNameTextB = ViewDataBinding.getFromList(secondNameTextB, 0);
                firstNameTextA = ViewDataBinding.getFromList(secondNameTextB, 1);
            }

            boolean productsLiveDataValueListProductButtonSecondActionNotNullImpl = secondActionB != null;
            boolean productsLiveDataValueListProductButtonFirstActionNotNullImpl = firstActionA != null;

            // 64 or 32 records whether the action at index 1 exists, and 16 or 8 records the same
            // for index 0; these bits are only set on the local copy.
            if (dirtyFlagsSections != 0) {
                dirtyFlags$1Placeholder:
                localDirtyFlags |= productsLiveDataValueListProductButtonSecondActionNotNullImpl ? 64 : 32;
            }

            if ((localDirtyFlags & 7) != 0) {
                localDirtyFlags |= productsLiveDataValueListProductButtonFirstActionNotNullImpl ? 16 : 8;
            }

            if (secondActionB != null) {
                // The action at index 1 supplies primaryPushAccessibilityText and
                // secondaryPushText.
                primaryPushAccessibilityText = secondActionB.getAccessibilityText();
                secondaryPushText = secondActionB.getDisplayText();
            }

            if (firstActionA != null) {
                // The action at index 0 supplies secondaryPushAccessibilityText and
                // primaryPushText.
                secondaryPushAccessibilityText = firstActionA.getAccessibilityText();
                primaryPushText = firstActionA.getDisplayText();
            }

            if (firstPriceB != null) {
                firstPriceDiscountMath = firstPriceB.getDiscountMath();
                firstPriceFinalPrice = firstPriceB.getFinalPrice();
            }

            if (secondPriceA != null) {
                secondPriceDiscountMath = secondPriceA.getDiscountMath();
                secondPriceFinalPrice = secondPriceA.getFinalPrice();
            }

            // Example: a buttons list with one entry sets only firstActionA, so
            // secondaryButtonVisibility becomes VISIBLE and primaryButtonVisibility INVISIBLE.
            // Below, primaryButton then shows the first action's text and stays visible, while
            // secondaryButton is hidden.
            primaryButtonVisibility = productsLiveDataValueListProductButtonSecondActionNotNullImpl ? View.VISIBLE : View.INVISIBLE;
            secondaryButtonVisibility = productsLiveDataValueListProductButtonFirstActionNotNullImpl ? View.VISIBLE : View.INVISIBLE;

            if (firstPriceDiscountMath != null) {
                firstPriceDiscountMathMathSteps = firstPriceDiscountMath.getMathSteps();
            }

            if (secondPriceDiscountMath != null) {
                secondPriceDiscountMathMathSteps = secondPriceDiscountMath.getMathSteps();
            }
        }

        // primaryEnabled is only true on a full-refresh pass.
        if ((localDirtyFlags & 4) != 0) {
            primaryEnabled = true;
        }
        if ((localDirtyFlags & 7) != 0) {
            DataBinderKt.setImageUrl(firstImage, firstImagePath, null);
            DataBinderKt.setImageUrl(secondImage, secondImagePath, null);
            TextViewBindingAdapter.setText(firstNameText, firstNameTextB);
            TextViewBindingAdapter.setText(secondNameText, firstNameTextA);
            // Each child receives its FinalPrice and math steps, and a missing product leaves both
            // values null.
            firstPricing.setPrice(firstPriceFinalPrice);
            firstPricing.setPriceList(firstPriceDiscountMathMathSteps);
            secondPricing.setPrice(secondPriceFinalPrice);
            secondPricing.setPriceList(secondPriceDiscountMathMathSteps);
            // Passes the spec list to the helper together with the compare_spec_cell layout and
            // the variable name spec.
            DataBinderKt.bindListByVariable(specList, productsLiveDataValueProductSpecs, R.layout.compare_spec_cell, "spec");
            TextViewBindingAdapter.setText(primaryButton, primaryPushText);
            // primaryButton uses the visibility worked out from index 0, and secondaryButton uses
            // the one from index 1, so each button's visibility matches its text.
            primaryButton.setVisibility(secondaryButtonVisibility);
            TextViewBindingAdapter.setText(secondaryButton, secondaryPushText);
            secondaryButton.setVisibility(primaryButtonVisibility);
            if (Build.VERSION.SDK_INT >= 4) {
                // The content descriptions follow the same pairing: primaryButton gets the text
                // from index 0 and secondaryButton the text from index 1.
                primaryButton.setContentDescription(secondaryPushAccessibilityText);
                secondaryButton.setContentDescription(primaryPushAccessibilityText);
            }
        }
        // dirtyFlagsSections was masked with 7, so this is the full-refresh bit;
        // setHasDiscount(true) is only sent then, and later passes leave the children's value
        // unchanged.
        if ((dirtyFlagsSections & 4) != 0) {
            firstPricing.setHasDiscount(primaryEnabled);
            secondPricing.setHasDiscount(primaryEnabled);
        }
        // Runs the children's bindings in this pass, so that the prices just passed to them are
        // drawn together with the rest of the screen.
        firstPricing.executePendingBindings();
        secondPricing.executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 112 is the id of viewModel; any other id returns false.
        if (112 == variableId) {
            setViewModel((CompareViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CompareViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass read the LiveData of the new view model and register it.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
