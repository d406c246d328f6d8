/*
 * Binds the cart summary panel, a root LinearLayout with price rows, to three LiveData values
 * taken from a CartViewModel: a ShoppingCart from getAlsoShoppedCart, a DeliveryEstimateResponse
 * from getAlsoShoppedItems and a CartSummary from getPickupPromotion. setViewModel sets dirty bit
 * 8 and requests a rebind. executeBindings snapshots and clears the bits, re-registers the three
 * LiveData in observer slots 0 to 2, reads their current values and recomputes texts and
 * visibilities. When a registered LiveData changes, onFieldChange ORs the matching bit so the next
 * pass recomputes only the groups whose mask includes it. The whole panel is hidden when no
 * summary is available or the cart's line groups are empty.
 */
package com.bralalin.mobile.databinding;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.cart.CartUtilsKt;
import com.bralalin.mobile.cart.CartViewModel;

import core.bralalin.cart.model.CartLineGroup;
import core.bralalin.cart.model.CartSummary;
import core.bralalin.cart.model.DeliveryEstimateResponse;
import core.bralalin.cart.model.PricingMessage;
import core.bralalin.cart.model.ShoppingCart;

import dev.icerock.moko.resources.StringResource;

import java.util.List;

import kotlin.Pair;

/**
 * Masks used in executeBindings() are 0x19 (cart, for the processing fee title), 0x1a (delivery estimate, for
 * the price), 0x1c (summary, for row texts and visibility), 0x1d (cart and summary, for root
 * visibility) and 0x1e (estimate and summary, for the pretax line). Every mask includes 8 and 16.
 */
public class CartSummaryBindingImpl extends CartSummaryBinding {
    // Dirty bits: 1 = cart, 2 = delivery estimate, 4 = cart summary, 8 = view model, 16 = invalidate all
    public long mDirtyFlags;
    /**
     * Bound views without an id are held by their index in the mapped bindings array, which is
     * also their name suffix.
     */
    public final LinearLayout mboundView0;
    public final TableRow mboundView11;
    public final TextView mboundView13;
    public final TextView mboundView15;
    public final TableRow mboundView2;
    public final TableRow mboundView4;
    public final TableRow mboundView6;
    public final TextView mboundView7;
    public final FlexboxLayout mboundView9;
    /**
     * Lists views that have an id but no binding expression; packagingChargesTitle is placed at
     * index 16 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.packagingChargesTitle, 16);
    }

    public CartSummaryBindingImpl(View view) {
        // 17 slots cover indexes 0 to 16, the highest being the id-only view from sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(view, 17, null, sViewsWithIds));
    }

    private CartSummaryBindingImpl(View view, Object[] bindings) {
        // Index 16, passed last, is that id-only view; the other indexes are tagged TextViews the
        // superclass stores as its named fields, such as coreChargeText and priceText used below.
        super(null, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[16]);
        // Overwritten by invalidateAll() with 16, which is in every mask, so the first executeBindings() binds every view.
        this.mDirtyFlags = -1;
        this.coreChargeText.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView11 = (TableRow) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag((Object) null);
        this.mboundView2 = (TableRow) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView4 = (TableRow) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView6 = (TableRow) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView9 = (FlexboxLayout) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.merchandiseText.setTag((Object) null);
        this.packagingChargesText.setTag((Object) null);
        this.pretaxValueText.setTag((Object) null);
        this.processingFeeText.setTag((Object) null);
        this.promotionsDiscountText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartViewModel cartViewModel = this.viewModel;
        int rootVisibility = 0;
        LiveData cartData;
        ShoppingCart cart;
        String processingFeeTitle;
        DeliveryEstimateResponse deliveryEstimate;
        boolean deliveryEstimateMissing;
        CartSummary cartSummary;
        boolean mapApplied;
        String formattedPackagingChargesSubtotal;
        SpannableStringBuilder totalSavingsText;
        int totalSavingsVisibility;
        String pretaxSubtotalLabel;
        boolean cartSummaryMissing;
        int packagingChargesVisibility;
        String formattedProcessingFeeSubtotal;
        String formattedCoreChargeTotal;
        int shippingEstimateVisibility;
        int coreChargeVisibility;
        int processingFeeVisibility;
        int promotionsDiscountVisibility;
        String pretaxSubtotalValue;
        String formattedPromotionsDiscount;
        // Any bit in 0x1f means some group needs recomputing; otherwise every local keeps its
        // default and every write block below is skipped as well.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // The cart is fetched only on a 0x19 pass; a pass dirty only for the summary (bit 4)
            // leaves cartData and cart null here, and the root-visibility step below fetches them
            // again.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (cartViewModel != null) {
                    cartData = cartViewModel.getAlsoShoppedCart();
                } else {
                    cartData = null;
                }
                // Slot 0 matches localFieldId 0 in onFieldChange(), which sets bit 1 when this LiveData
                // reports a change.
                updateLiveDataRegistration(0, cartData);
                if (cartData != null) {
                    cart = (ShoppingCart) cartData.getValue();
                } else {
                    cart = null;
                }
                boolean hasEstimatedProcessingFees;
                if (cart != null) {
                    hasEstimatedProcessingFees = cart.getHasEstimatedProcessingFees();
                } else {
                    hasEstimatedProcessingFees = false;
                }
                if ((dirtyFlags & 0x19L) != 0L) {
                    dirtyFlags |= hasEstimatedProcessingFees ? 4194304L : 2097152L;
                }
                Resources resources;
                int titleId;
                // A null cart counts as having no estimated fees, so the regular processing fee
                // title is used.
                if (hasEstimatedProcessingFees) {
                    resources = this.mboundView7.getResources();
                    titleId = R.string.cart_estimated_processing_fees;
                } else {
                    resources = this.mboundView7.getResources();
                    titleId = R.string.cart_processing_fees;
                }
                processingFeeTitle = resources.getString(titleId);
            } else {
                processingFeeTitle = null;
                cartData = null;
                cart = null;
            }
            // The estimate is read for mask 0x1e rather than just 0x1a because the pretax line
            // also needs it when only the summary changed.
            if ((dirtyFlags & 0x1eL) != 0L) {
                LiveData deliveryEstimateData;
                if (cartViewModel != null) {
                    deliveryEstimateData = cartViewModel.getAlsoShoppedItems();
                } else {
                    deliveryEstimateData = null;
                }
                // Slot 1 maps to bit 2 in onFieldChange().
                updateLiveDataRegistration(1, deliveryEstimateData);
                if (deliveryEstimateData != null) {
                    deliveryEstimate = (DeliveryEstimateResponse) deliveryEstimateData.getValue();
                } else {
                    deliveryEstimate = null;
                }
                // Setting 0x2000000 for a present estimate is what later allows formattedPrice to
                // be read; a missing estimate sets 0x4000000 instead and the price falls back to a
                // placeholder.
                if ((dirtyFlags & 0x1aL) != 0L) {
                    deliveryEstimateMissing = deliveryEstimate == null;
                    if ((dirtyFlags & 0x1aL) != 0L) {
                        if (deliveryEstimateMissing) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                } else {
                    deliveryEstimateMissing = false;
                }
            } else {
                deliveryEstimateMissing = false;
                deliveryEstimate = null;
            }
            LiveData summaryData;
            // The summary is fetched on every pass that reaches here, since the row, pretax and
            // root-visibility groups all depend on it.
            if (cartViewModel != null) {
                summaryData = cartViewModel.getPickupPromotion();
            } else {
                summaryData = null;
            }
            // Slot 2 maps to bit 4 in onFieldChange().
            updateLiveDataRegistration(2, summaryData);
            if (summaryData != null) {
                cartSummary = (CartSummary) summaryData.getValue();
            } else {
                cartSummary = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                boolean showPackagingChargesSubtotal;
                boolean shippingEstimateAvailable;
                boolean showCoreChargeTotal;
                boolean showProcessingFeeSubtotal;
                PricingMessage totalSavingsMessage;
                // A null summary leaves every show flag false and every formatted value null, so
                // each optional row is hidden and its text cleared.
                if (cartSummary != null) {
                    mapApplied = cartSummary.getMapApplied();
                    totalSavingsMessage = cartSummary.getTotalSavingsMessage();
                    formattedPackagingChargesSubtotal = cartSummary.getFormattedPackagingChargesSubtotal();
                    showPackagingChargesSubtotal = cartSummary.getShowPackagingChargesSubtotal();
                    formattedPromotionsDiscount = cartSummary.getFormattedPromotionsDiscount();
                    formattedProcessingFeeSubtotal = cartSummary.getFormattedProcessingFeeSubtotal();
                    formattedCoreChargeTotal = cartSummary.getFormattedCoreChargeTotal();
                    shippingEstimateAvailable = cartSummary.getShippingEstimateAvailable();
                    showCoreChargeTotal = cartSummary.getShowCoreChargeTotal();
                    showProcessingFeeSubtotal = cartSummary.getShowProcessingFeeSubtotal();
                } else {
                    mapApplied = false;
                    showPackagingChargesSubtotal = false;
                    shippingEstimateAvailable = false;
                    showCoreChargeTotal = false;
                    showProcessingFeeSubtotal = false;
                    totalSavingsMessage = null;
                    formattedPackagingChargesSubtotal = null;
                    formattedPromotionsDiscount = null;
                    formattedProcessingFeeSubtotal = null;
                    formattedCoreChargeTotal = null;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    // The 0x800000 bit set when mapApplied is false is the only way the
                    // merchandise subtotal gets read below; when mapApplied is true a fixed
                    // message is shown instead.
                    if (mapApplied) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= showPackagingChargesSubtotal ? 64L : 32L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= shippingEstimateAvailable ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= showCoreChargeTotal ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= showProcessingFeeSubtotal ? 4096L : 2048L;
                }
                totalSavingsText = CartUtilsKt.formatPricingMessage(totalSavingsMessage, false);
                boolean noTotalSavingsMessage = totalSavingsMessage == null;
                // Visibility values are View.VISIBLE (0) or View.GONE (8); a row is shown only
                // when its show flag is true.
                packagingChargesVisibility = showPackagingChargesSubtotal ? 0 : 8;
                // The promotions row has no separate show flag: it is shown whenever a formatted
                // discount string exists.
                boolean hasPromotionsDiscount = formattedPromotionsDiscount != null;
                shippingEstimateVisibility = shippingEstimateAvailable ? 0 : 8;
                coreChargeVisibility = showCoreChargeTotal ? 0 : 8;
                processingFeeVisibility = showProcessingFeeSubtotal ? 0 : 8;
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= noTotalSavingsMessage ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= hasPromotionsDiscount ? 256L : 128L;
                }
                // The savings line is hidden when the message is null and shown otherwise.
                totalSavingsVisibility = noTotalSavingsMessage ? 8 : 0;
                promotionsDiscountVisibility = hasPromotionsDiscount ? 0 : 8;
            } else {
                // These zero defaults are never written out, because the row writes below test the
                // same 0x1c mask that failed here.
                totalSavingsVisibility = 0;
                mapApplied = false;
                packagingChargesVisibility = 0;
                shippingEstimateVisibility = 0;
                coreChargeVisibility = 0;
                processingFeeVisibility = 0;
                promotionsDiscountVisibility = 0;
                totalSavingsText = null;
                formattedPackagingChargesSubtotal = null;
                formattedPromotionsDiscount = null;
                formattedProcessingFeeSubtotal = null;
                formattedCoreChargeTotal = null;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                Pair<StringResource, String> pretaxSubtotalLine;
                if (cartSummary != null) {
                    // The pair gives a StringResource label and a ready value string, built from
                    // both the summary and the estimate.
                    pretaxSubtotalLine = cartSummary.getPretaxSubtotalLine(deliveryEstimate);
                } else {
                    pretaxSubtotalLine = null;
                }
                StringResource labelResource;
                if (pretaxSubtotalLine != null) {
                    labelResource = pretaxSubtotalLine.getFirst();
                    pretaxSubtotalValue = pretaxSubtotalLine.getSecond();
                } else {
                    labelResource = null;
                    pretaxSubtotalValue = null;
                }
                // The label is resolved against the root view's context; a null pair or label
                // leaves both texts null, which clears them.
                pretaxSubtotalLabel = labelResource != null ? labelResource.getString(getRoot().getContext()) : null;
            } else {
                pretaxSubtotalLabel = null;
                pretaxSubtotalValue = null;
            }
            // A present summary sets 0x8000, which enables the line-group check below; a missing
            // one sets 0x10000 and skips it.
            if ((dirtyFlags & 0x1dL) != 0L) {
                cartSummaryMissing = cartSummary == null;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (cartSummaryMissing) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                cartSummaryMissing = false;
            }
        } else {
            totalSavingsVisibility = 0;
            packagingChargesVisibility = 0;
            deliveryEstimateMissing = false;
            mapApplied = false;
            cartSummaryMissing = false;
            shippingEstimateVisibility = 0;
            coreChargeVisibility = 0;
            processingFeeVisibility = 0;
            promotionsDiscountVisibility = 0;
            cartSummary = null;
            processingFeeTitle = null;
            cartData = null;
            cart = null;
            deliveryEstimate = null;
            totalSavingsText = null;
            formattedPackagingChargesSubtotal = null;
            pretaxSubtotalLabel = null;
            formattedPromotionsDiscount = null;
            formattedProcessingFeeSubtotal = null;
            formattedCoreChargeTotal = null;
            pretaxSubtotalValue = null;
        }
        // Read only when bit 0x800000 was set above, meaning the summary mask was dirty and
        // mapApplied was false.
        String merchandiseSubtotal = (dirtyFlags & 0x800000L) != 0L && cartSummary != null ? cartSummary.getFormattedMerchandiseSubtotal() : null;
        boolean empty;
        // Fetches and registers the cart again because a summary-only pass skipped it above.
        // Example: only bit 4 is dirty and the summary is non-null; 0x19 fails so cart is null,
        // 0x1d passes and sets 0x8000, and this block reads the cart to test its line groups.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (cartViewModel != null) {
                cartData = cartViewModel.getAlsoShoppedCart();
            }
            updateLiveDataRegistration(0, cartData);
            if (cartData != null) {
                cart = (ShoppingCart) cartData.getValue();
            }
            List<CartLineGroup> lineGroups;
            if (cart != null) {
                lineGroups = cart.getLineGroups();
            } else {
                lineGroups = null;
            }
            // A null line group list is treated as not empty, so the panel stays visible.
            if (lineGroups != null) {
                empty = lineGroups.isEmpty();
            } else {
                empty = false;
            }
        } else {
            empty = false;
        }
        String formattedPrice = (dirtyFlags & 0x2000000L) != 0L && deliveryEstimate != null ? deliveryEstimate.getFormattedPrice() : null;
        // The root is hidden when the summary is missing or the line groups are empty. With a null
        // view model, for instance, every LiveData is null, cartSummaryMissing is true and
        // rootVisibility becomes 8.
        if ((dirtyFlags & 0x1dL) != 0L) {
            if (cartSummaryMissing) {
                empty = true;
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                dirtyFlags |= empty ? 16384L : 8192L;
            }
            if (empty) {
                rootVisibility = 8;
            }
        }
        long summaryFlags = dirtyFlags & 0x1cL;
        if (summaryFlags != 0L) {
            // With mapApplied true the fixed message replaces the subtotal; otherwise the value
            // read above is kept, which is null when the summary is null.
            if (mapApplied) {
                merchandiseSubtotal = "View Final Price In Checkout";
            }
        } else {
            merchandiseSubtotal = null;
        }
        long deliveryFlags = dirtyFlags & 0x1aL;
        // A missing estimate shows a fixed placeholder character; otherwise the formatted price is
        // shown, which may itself be null.
        String priceValue = deliveryFlags != 0L ? deliveryEstimateMissing ? "\u2014" : formattedPrice : null;
        // Each write block tests the same mask as the step that computed its values, so a view is
        // touched only when its inputs may have changed.
        if (summaryFlags != 0L) {
            TextViewBindingAdapter.setText(this.coreChargeText, formattedCoreChargeTotal);
            this.mboundView11.setVisibility(shippingEstimateVisibility);
            this.mboundView15.setVisibility(totalSavingsVisibility);
            TextViewBindingAdapter.setText(this.mboundView15, totalSavingsText);
            this.mboundView2.setVisibility(coreChargeVisibility);
            this.mboundView4.setVisibility(promotionsDiscountVisibility);
            this.mboundView6.setVisibility(processingFeeVisibility);
            this.mboundView9.setVisibility(packagingChargesVisibility);
            TextViewBindingAdapter.setText(this.merchandiseText, merchandiseSubtotal);
            TextViewBindingAdapter.setText(this.packagingChargesText, formattedPackagingChargesSubtotal);
            TextViewBindingAdapter.setText(this.processingFeeText, formattedProcessingFeeSubtotal);
            TextViewBindingAdapter.setText(this.promotionsDiscountText, formattedPromotionsDiscount);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, pretaxSubtotalLabel);
            TextViewBindingAdapter.setText(this.pretaxValueText, pretaxSubtotalValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, processingFeeTitle);
        }
        if (deliveryFlags != 0L) {
            TextViewBindingAdapter.setText(this.priceText, priceValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is pending, read under the same lock the writers use.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 16 rather than OR-ing drops any other pending bits, which loses nothing
            // since 16 is in every mask.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slots 0, 1 and 2 match the registrations in executeBindings and set bits 1, 2 and 4;
        // only fieldId 0 counts, and any other slot or field returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    // The slot 2 object is cast to MediatorLiveData, so the LiveData registered in
                    // that slot must be one.
                    MediatorLiveData summaryData = (MediatorLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                LiveData deliveryEstimateData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            LiveData cartData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only id 112 is accepted; the value must be a CartViewModel or null, and any other id
        // returns false.
        if (112 == variableId) {
            setViewModel((CartViewModel) value);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(CartViewModel cartViewModel) {
        // Bit 8 is in every mask, so a new view model makes the next pass recompute everything and
        // move all three LiveData registrations to the new model's values.
        this.viewModel = cartViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
