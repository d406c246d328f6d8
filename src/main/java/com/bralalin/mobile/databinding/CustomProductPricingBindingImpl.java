/*
 * Binds a ValidatedCustomProduct onto a pricing layout. The constructor maps the inflated view
 * tree into a 20-slot array, hands most slots to the superclass, keeps five views as fields and
 * requests a first full rebind. setProduct, or setVariable with id 64, stores the product, marks
 * it dirty and requests a rebind. executeBindings later takes and clears the flags, derives texts,
 * a drawable and a visibility from the product and its CustomPrice, and writes them to the views.
 * Setters and the binding pass share dirtyFlags, so every read or write of it happens inside
 * synchronized (this).
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.products.model.ProductUtilsKt;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.custom.CustomPrice;
import core.bralalin.products.model.custom.ValidatedCustomProduct;

/**
 * Data binding for custom product pricing. In dirtyFlags, bit 1 marks a new validatedProduct and
 * bit 2 a full rebind. executeBindings() acts when either is set (mask 3).
 */
public class CustomProductPricingBindingImpl extends CustomProductPricingBinding {
    /**
     * Maps layout view ids to their slots in the array built by mapBindings; slots 7 to 19 are
     * found by id here, while slots 0 to 6 have no entry and are placed by mapBindings from the
     * views' own binding tags.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public final TextView customerBulletsText;
    public final TextView finalPriceText;
    public final ImageView pickupIcon;
    public final TextView plantSavingsText;
    public final LinearLayout savingsLayout;
    /**
     * Bit set of pending changes; every read and write of it happens inside synchronized (this).
     */
    public long dirtyFlags;

    // view id -> index in the mapped views array
    static {
        viewIdIndexes.put(R.id.shippingGroupsRv, 7);
        viewIdIndexes.put(R.id.search_product_iv, 8);
        viewIdIndexes.put(R.id.pricing_note_text, 9);
        viewIdIndexes.put(R.id.pricing_info_button, 10);
        viewIdIndexes.put(R.id.product_details_variation_ll, 11);
        viewIdIndexes.put(R.id.product_details_variation_label, 12);
        viewIdIndexes.put(R.id.pricing_price_text, 13);
        viewIdIndexes.put(R.id.pricing_quantity_layout, 14);
        viewIdIndexes.put(R.id.pricing_actions_layout, 15);
        viewIdIndexes.put(R.id.cart_line_delete_button, 16);
        viewIdIndexes.put(R.id.pricing_quantity_input, 17);
        viewIdIndexes.put(R.id.cart_line_edit_button, 18);
        viewIdIndexes.put(R.id.pricing_add_to_cart_button, 19);
    }

    public CustomProductPricingBindingImpl(View view) {
        // The 20 is the size of the slot array, one more than the highest index (19) in
        // viewIdIndexes.
        this(view, ViewDataBinding.mapBindings(view, 20, null, viewIdIndexes));
    }

    private CustomProductPricingBindingImpl(View view, Object[] objArr) {
        // Slots 19, 10, 16, 18, 11, 13, 7, 17, 8 and 1 are passed in the order of the superclass
        // constructor's parameters, after a null binding component.
        super(null, view, (Button) objArr[19], (ImageButton) objArr[10], (Button) objArr[16], (Button) objArr[18], (LinearLayout) objArr[11], (TextView) objArr[13], (TextView) objArr[7], (EditText) objArr[17], (ImageView) objArr[8], (TextView) objArr[1]);
        // invalidateAll() at the end of this constructor overwrites this, leaving only bit 2 set.
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[14];
        LinearLayout linearLayout3 = (LinearLayout) objArr[15];
        TextView textView4 = (TextView) objArr[12];
        TextView textView5 = (TextView) objArr[9];
        ((LinearLayout) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[2];
        this.finalPriceText = textView;
        textView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[3];
        this.savingsLayout = linearLayout2;
        linearLayout2.setTag(null);
        ImageView imageView = (ImageView) objArr[4];
        this.pickupIcon = imageView;
        imageView.setTag(null);
        TextView textView2 = (TextView) objArr[5];
        this.plantSavingsText = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArr[6];
        this.customerBulletsText = textView3;
        textView3.setTag(null);
        this.productDetailsVariationText.setTag(null);
        // Ties the root view to this binding so the binding can later be found from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and zeroing the flags in one locked step means a setProduct that runs during
        // this pass sets bit 1 again and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The product is read once into a local, so one pass works from a single product even if
        // setProduct replaces it meanwhile.
        ValidatedCustomProduct validatedCustomProduct = this.validatedProduct;
        int savingsVisibility = 0;
        String youSaveText = null;
        String formattedFinalPrice = null;
        String plantSavings = null;
        String customerBullets = null;
        CharSequence specialFormattedPrice = null;
        Drawable drawable = null;
        // With a null product every string stays null and both booleans are false, so the store
        // icon is chosen and the savings layout is hidden; with a product whose price object is
        // null, only the bullets text is filled in.
        if ((dirty & 3) != 0) {
            CustomPrice customPriceDTO;
            if (validatedCustomProduct != null) {
                customerBullets = validatedCustomProduct.getFormattedCustomerDisplayBullets();
                customPriceDTO = validatedCustomProduct.getCustomPriceDTO();
            } else {
                customPriceDTO = null;
            }
            boolean discountedAtPlant;
            boolean pickupAtPlantAvailable;
            if (customPriceDTO != null) {
                plantSavings = customPriceDTO.getPlantSavingsText();
                formattedFinalPrice = customPriceDTO.getFormattedFinalPrice();
                discountedAtPlant = customPriceDTO.getDiscountedAtPlant();
                pickupAtPlantAvailable = customPriceDTO.getPickupAtPlantAvailable();
                youSaveText = customPriceDTO.getYouSaveText();
            } else {
                discountedAtPlant = false;
                pickupAtPlantAvailable = false;
            }
            if ((dirty & 3) != 0) {
                if (discountedAtPlant) {
                    dirty |= 8;
                } else {
                    dirty |= 4;
                }
            }
            if ((dirty & 3) != 0) {
                if (pickupAtPlantAvailable) {
                    dirty |= 32;
                } else {
                    dirty |= 16;
                }
            }
            // Gets formattedFinalPrice even when it is null, that is, when there is no product or
            // no price object.
            specialFormattedPrice = ProductUtilsKt.getSpecialFormattedPrice(formattedFinalPrice);
            // A plant discount picks ic_pickup_plant_discount, otherwise ic_pickup_store; the
            // drawable is loaded through the icon's own context so it resolves against that view's
            // theme.
            drawable = discountedAtPlant ? AppCompatResources.getDrawable(this.pickupIcon.getContext(), R.drawable.ic_pickup_plant_discount) : AppCompatResources.getDrawable(this.pickupIcon.getContext(), R.drawable.ic_pickup_store);
            // 8 is View.GONE, so the savings layout drops out of layout when plant pickup is
            // unavailable and stays at 0 (View.VISIBLE) when it is available.
            if (!pickupAtPlantAvailable) {
                savingsVisibility = 8;
            }
        }
        // The views are written only when bit 1 or bit 2 was set; a pass with neither leaves them
        // as they were.
        if ((3 & dirty) != 0) {
            DataBinderKt.setTextValue(this.finalPriceText, youSaveText);
            this.savingsLayout.setVisibility(savingsVisibility);
            this.pickupIcon.setImageDrawable(drawable);
            TextViewBindingAdapter.setText(this.plantSavingsText, plantSavings);
            TextViewBindingAdapter.setText(this.customerBulletsText, customerBullets);
            TextViewBindingAdapter.setText(this.priceText, specialFormattedPrice);
            if (Build.VERSION.SDK_INT >= 4) {
                // The content description gets the plain formatted price string rather than the
                // styled CharSequence shown in priceText, so accessibility services read the
                // unstyled value.
                this.priceText.setContentDescription(formattedFinalPrice);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a change is still waiting for executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with bit 2 alone, which still passes the
            // mask 3 in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always false, so no observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 64 is the only id accepted, and setVariable(64, p) acts like setProduct(p); a non-null
        // object of another type throws ClassCastException at the cast.
        if (64 != i) {
            return false;
        }
        setProduct((ValidatedCustomProduct) obj);
        return true;
    }

    @Override
    public final void setProduct(ValidatedCustomProduct validatedCustomProduct) {
        this.validatedProduct = validatedCustomProduct;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies property listeners of the new value, then requestRebind schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(64);
        requestRebind();
    }
}
