/*
 * Fills a checkout order summary card from four binding variables: an order summary and the
 * ship-eligible, promo-applied and tax-exempt flags. Each setter stores its value, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * recomputes only the sections whose mask overlaps them. Amounts below 0.01 count as absent and
 * hide their table rows, and the environment row names the current networking environment outside
 * production. Bit 0x10, set by invalidateAll, lies inside every section mask, so a full pass
 * refreshes every view.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;

import core.bralalin.MR;
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2;
import core.bralalin.networking.MenardEnvironment;
import core.bralalin.networking.UrlUtilsKt;
import core.utils.PriceUtilsJvm;

import dev.icerock.moko.resources.StringResourceKt;
import dev.icerock.moko.resources.desc.StringDesc;
import dev.icerock.moko.resources.desc.StringDescKt;

import unnamed.MathStringUtils;
import unnamed.ValueUtils;
import unnamed.UtilFunctions;

public class CheckoutSummaryCardBindingImpl extends CheckoutSummaryCardBinding {

        /**
         * Shows the merchandise subtotal label, which also carries the formatted rebate when the
         * rebate total is at least 0.01.
         */
        public final TextView descriptionText;
    
        /**
         * Visible only when the promotions discount is at least 0.01.
         */
        public final TableRow discountRow;
    
        /**
         * Hidden in production and visible for any other environment, including a null one.
         */
        public final TableRow environmentRow;
    
        /**
         * Shows the environment's toString, or null when no environment is returned.
         */
        public final TextView environmentText;
    
        /**
         * Visible only when shipEligible unboxes to true; a null flag hides it.
         */
        public final TableRow memberRow;
    
        /**
         * Visible only when the extended warranty total is at least 0.01.
         */
        public final TableRow parenthesizedRow;
    
        /**
         * Visible only when the processing fee subtotal is at least 0.01.
         */
        public final TableRow processingFeeRow;
    
        /**
         * Visible only when the delivery service total is at least 0.01.
         */
        public final TableRow shippingRow;
    
        /**
         * Visible only when the tax total is at least 0.01.
         */
        public final TableRow taxRow;
    
        /**
         * Visible only when promoApplied unboxes to true.
         */
        public final TableRow taxableRow;
    
        /**
         * Visible only when the gift card total is at least 0.01.
         */
        public final TableRow totalRow;
    
    /**
     * Pending-change bits guarded by synchronized(this): 0x1 shipEligible, 0x2 promoApplied, 0x4
     * orderSummary, 0x8 taxExempt, 0x10 full rebind. It starts at -1 (every bit) until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    public long dirtyFlags = -1L;
    public CheckoutSummaryCardBindingImpl(View root) {
        // Maps the card's 23 bound views under root into slots 0 to 22 and hands them to the
        // private constructor.
        this(root, ViewDataBinding.mapBindings(root, 23, null, null));
    }

    private CheckoutSummaryCardBindingImpl(View root, Object[] bindings) {
        // The eleven text views the base class holds are passed by slot; the rows and the two
        // remaining text views are kept in this class's own fields below.
        super(null, root,  (TextView) bindings[5] /* taxTotalText */ , (TextView) bindings[16] /* promotionsDiscountText */ , (TextView) bindings[19] /* deliveryServiceTotalText */ , (TextView) bindings[3] /* deliveryTotalText */ , (TextView) bindings[11] /* extendedWarrantyText */ , (TextView) bindings[21] /* memberTotalText */ , (TextView) bindings[9] /* processingFeeText */ , (TextView) bindings[7] /* giftCardTotalText */ , (TextView) bindings[14] /* merchandiseSubtotalText */ , (TextView) bindings[17] /* coreChargeTotalText */ , (TextView) bindings[22] /* pricingMessageText */ );
        
        // Each setTag(null) clears the tag the view was located by during mapping.
        this.taxTotalText.setTag(null);
        
        this.promotionsDiscountText.setTag(null);
        
        this.deliveryServiceTotalText.setTag(null);
        
        ((MaterialCardView) bindings[0]).setTag(null);
        
        // Rows and texts owned by this class are cast from their slots; a layout with a different
        // view type in a slot fails here with a ClassCastException.
        this.environmentRow = (TableRow) bindings[1];
        this.environmentRow.setTag(null);
        this.parenthesizedRow = (TableRow) bindings[10];
        this.parenthesizedRow.setTag(null);
        this.taxableRow = (TableRow) bindings[12];
        this.taxableRow.setTag(null);
        this.descriptionText = (TextView) bindings[13];
        this.descriptionText.setTag(null);
        this.discountRow = (TableRow) bindings[15];
        this.discountRow.setTag(null);
        this.shippingRow = (TableRow) bindings[18];
        this.shippingRow.setTag(null);
        this.environmentText = (TextView) bindings[2];
        this.environmentText.setTag(null);
        this.memberRow = (TableRow) bindings[20];
        this.memberRow.setTag(null);
        this.taxRow = (TableRow) bindings[4];
        this.taxRow.setTag(null);
        this.totalRow = (TableRow) bindings[6];
        this.totalRow.setTag(null);
        this.processingFeeRow = (TableRow) bindings[8];
        this.processingFeeRow.setTag(null);
        this.deliveryTotalText.setTag(null);
        this.extendedWarrantyText.setTag(null);
        this.memberTotalText.setTag(null);
        this.processingFeeText.setTag(null);
        this.giftCardTotalText.setTag(null);
        this.merchandiseSubtotalText.setTag(null);
        this.coreChargeTotalText.setTag(null);
        this.pricingMessageText.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first full bind; no view reflects the variables until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x10, which every section mask in executeBindings contains,
     * so the next pass rebinds all views.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every field, so changes reach this binding only through the setters and
     * invalidateAll.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Stores the summary and sets bit 0x4, which drives the amounts section and the
     * pricing-message sections; 54 is the same id setVariable routes here.
     */
    @Override
    public final void setOrderSummary(CheckoutOrderSummaryV2 OrderSummary) {
        
        this.orderSummary = OrderSummary;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * @return true if the variable id belongs to this layout and was set.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Ids 89, 87, 54 and 90 go to their setters; any other id changes nothing and returns
        // false. A value of the wrong type throws on the cast, while null passes through.
        boolean variableSet = true;
        if (89 == variableId) {
            setShipEligible((Boolean) variable);
        }
        else if (87 == variableId) {
            setPromoApplied((Boolean) variable);
        }
        else if (54 == variableId) {
            setOrderSummary((CheckoutOrderSummaryV2) variable);
        }
        else if (90 == variableId) {
            setTaxExempt((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the member-row section (mask 0x11) reads.
     */
    @Override
    public final void setShipEligible(Boolean ShipEligible) {
        this.shipEligible = ShipEligible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which only the taxable-row section (mask 0x12) reads.
     */
    @Override
    public final void setPromoApplied(Boolean PromoApplied) {
        this.promoApplied = PromoApplied;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which only the pricing-message sections (mask 0x1c) read; amounts are not
     * recomputed.
     */
    @Override
    public final void setTaxExempt(Boolean TaxExempt) {
        this.taxExempt = TaxExempt;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    /**
     * Takes and clears the pending bits under the lock, so a setter called during this pass
     * schedules another one, then recomputes each section whose mask overlaps the bits. Bits OR-ed
     * into the local copy inside the sections stay in this pass; only 0x400 is read back.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean myShipEligible = this.shipEligible;
        Boolean myPromoApplied = this.promoApplied;
        CheckoutOrderSummaryV2 orderSummary = this.orderSummary;
        Boolean myTaxExempt = this.taxExempt;

        int environmentRowVisibility = 0;
        String environmentString = null;
        // Runs only on a full rebind, since invalidateAll alone sets 0x10; a null environment
        // leaves the text null and counts as non-production.
        if ((dirtyFlags & 0x10L) != 0) {

                MenardEnvironment environment = UrlUtilsKt.getEnvironment();
                if (environment != null) {
                    environmentString = environment.toString();
                }
                boolean isProd = environment == MenardEnvironment.PROD;
                if(isProd) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }

                // the environment row is only shown outside production
                environmentRowVisibility = isProd ? View.GONE : View.VISIBLE;
        }

        int memberRowVisibility = 0;
        // Mask 0x11 means ship-eligible changed or a full rebind; safeUnbox turns a null Boolean
        // into false, which hides the member row.
        if ((dirtyFlags & 0x11L) != 0) {

                boolean isShipEligible = ViewDataBinding.safeUnbox(myShipEligible);
                if(isShipEligible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                memberRowVisibility = isShipEligible ? View.VISIBLE : View.GONE;
        }

        int taxableRowVisibility = 0;
        // Mask 0x12 means promo changed or a full rebind; a null promoApplied hides the taxable
        // row.
        if ((dirtyFlags & 0x12L) != 0) {

                boolean isPromoApplied = ViewDataBinding.safeUnbox(myPromoApplied);
                if(isPromoApplied) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                taxableRowVisibility = isPromoApplied ? View.VISIBLE : View.GONE;
        }

        String taxTotalString = null;
        String promotionsDiscountString = null;
        String deliveryServiceTotalString = null;
        String merchandiseSubtotalLabelString = null;
        int processingFeeRowVisibility = 0;
        int discountRowVisibility = 0;
        int taxRowVisibility = 0;
        int shippingRowVisibility = 0;
        int parenthesizedRowVisibility = 0;
        int totalRowVisibility = 0;
        String giftCardTotalString = null;
        String merchandiseSubtotalString = null;
        String coreChargeTotalString = null;
        String extendedWarrantyString = null;
        String memberTotalString = null;
        String processingFeeString = null;
        String deliveryTotalString = null;
        String pricingMessage = null;
        Drawable rebateDrawable = null;
        // Mask 0x14 means summary changed or a full rebind. With a null summary every string stays
        // null and every flag false, so each row set below goes GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                boolean hasProcessingFee = false;
                boolean rebateIncludedInPrice = false;
                boolean hasPromotionsDiscount = false;
                boolean hasTaxTotal = false;
                boolean hasDeliveryServiceTotal = false;
                StringDesc merchandiseSubtotalLabel = null;
                String deliveryServiceTotalAmount = null;
                if (orderSummary != null) {
                    // Each amount counts as present at 0.01 or more; for example a processing fee
                    // of 0.005 hides its row, while 0.01 shows it.
                    hasProcessingFee = orderSummary.getProcessingFeeSubtotal() >= 0.01;
                    merchandiseSubtotalString = PriceUtilsJvm.formatPrice(orderSummary.getMerchandiseSubtotal(), true, true);
                    double extendedWarrantyTotal = orderSummary.getExtendedWarrantyTotal();
                    Double extendedWarrantyAmount = extendedWarrantyTotal;
                    // The negated >= test treats a NaN total as absent too, leaving
                    // extendedWarrantyString null.
                    if (!(extendedWarrantyTotal >= 0.01)) {
                        extendedWarrantyAmount = null;
                    }
                    if (extendedWarrantyAmount != null) {
                        extendedWarrantyString = PriceUtilsJvm.formatPrice(extendedWarrantyAmount, true, true);
                    }
                    rebateIncludedInPrice = orderSummary.getRebateIncludedInPrice();
                    hasPromotionsDiscount = orderSummary.getPromotionsDiscount() >= 0.01;
                    double rebateTotal = orderSummary.getRebateTotal();
                    // For a rebate of 5 the label becomes the subtotal label, a space, then the
                    // rebate format string filled with the formatted 5; below 0.01 only the plain
                    // label is used.
                    if (rebateTotal >= 0.01) {
                        // label followed by the formatted rebate amount
                        merchandiseSubtotalLabel = StringDescKt.plus(StringDescKt.plus(StringDescKt.desc(MR.strings.INSTANCE.getMerchandiseSubtotalLabel()), StringDescKt.desc(" ")),
                                StringResourceKt.format(MR.strings.INSTANCE.getRebateTotalFormat(), PriceUtilsJvm.formatPrice(rebateTotal, true, true)));
                    }
                    else {
                        merchandiseSubtotalLabel = StringDescKt.desc(MR.strings.INSTANCE.getMerchandiseSubtotalLabel());
                    }
                    // The discount is formatted first and then dropped below 0.01, so a zero
                    // discount leaves the text null as well as hiding the row.
                    promotionsDiscountString = PriceUtilsJvm.formatPrice(orderSummary.getPromotionsDiscount(), true, true);
                    if (!(orderSummary.getPromotionsDiscount() >= 0.01)) {
                        promotionsDiscountString = null;
                    }
                    // A tax total below 0.01 becomes null, giving null text; hasTaxTotal repeats
                    // the same test for the row.
                    Double taxTotal = orderSummary.getTaxTotal();
                    if (!(orderSummary.getTaxTotal() >= 0.01)) {
                        taxTotal = null;
                    }
                    taxTotalString = taxTotal != null ? PriceUtilsJvm.formatPrice(taxTotal.doubleValue(), true, true) : null;
                    hasTaxTotal = orderSummary.getTaxTotal() >= 0.01;
                    // Core charge, processing fee and member totals are formatted whatever their
                    // value; of these only the processing fee also drives a row's visibility.
                    coreChargeTotalString = PriceUtilsJvm.formatPrice(orderSummary.getCoreChargeTotal(), true, true);
                    processingFeeString = PriceUtilsJvm.formatPrice(orderSummary.getProcessingFeeSubtotal(), true, true);
                    // Read here for the message text; the tax-exempt step below reads it again for
                    // visibility.
                    pricingMessage = orderSummary.getPricingMessage();
                    double deliveryTotal = orderSummary.getDeliveryTotal();
                    // A delivery total under 0.01, such as 0.0, shows the literal FREE instead of
                    // a price.
                    if (deliveryTotal < 0.01) {
                        deliveryTotalString = "FREE";
                    }
                    else {
                        deliveryTotalString = PriceUtilsJvm.formatPrice(deliveryTotal, true, true);
                    }
                    // Below 0.01 the amount is nulled and the shipping row hidden; the amount is
                    // later passed with "(" to ValueUtils.concat and that result with ")" to
                    // UtilFunctions.concat.
                    double deliveryServiceTotal = orderSummary.getDeliveryServiceTotal();
                    hasDeliveryServiceTotal = deliveryServiceTotal >= 0.01;
                    deliveryServiceTotalAmount = PriceUtilsJvm.formatPrice(deliveryServiceTotal, true, true);
                    if (!(deliveryServiceTotal >= 0.01)) {
                        deliveryServiceTotalAmount = null;
                    }
                    memberTotalString = PriceUtilsJvm.formatPrice(orderSummary.getMemberTotal(), true, true);
                    double giftCardTotal = orderSummary.getGiftCardTotal();
                    // A gift card total of 0.01 or more is passed between "(" and ")" to
                    // MathStringUtils.concatThree; below that the text is null and the total row
                    // is hidden.
                    if (giftCardTotal >= 0.01) {
                        giftCardTotalString = MathStringUtils.concatThree("(", PriceUtilsJvm.formatPrice(giftCardTotal, true, true), ")");
                    }
                    else {
                        giftCardTotalString = null;
                    }
                }
                if(hasProcessingFee) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                if(rebateIncludedInPrice) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if(hasPromotionsDiscount) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if(hasTaxTotal) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                if(hasDeliveryServiceTotal) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                processingFeeRowVisibility = hasProcessingFee ? View.VISIBLE : View.GONE;
                // Extended warranty presence is judged from its formatted string, which is
                // non-null only when the total passed the 0.01 test.
                boolean hasExtendedWarranty = extendedWarrantyString != null;
                // The learn-more icon is loaded with the message view's context only when the
                // rebate is included in the price; otherwise rebateDrawable stays null.
                if (rebateIncludedInPrice) {
                    rebateDrawable = AppCompatResources.getDrawable(this.pricingMessageText.getContext(), R.drawable.cart_learn_more_icon);
                }
                discountRowVisibility = hasPromotionsDiscount ? View.VISIBLE : View.GONE;
                taxRowVisibility = hasTaxTotal ? View.VISIBLE : View.GONE;
                shippingRowVisibility = hasDeliveryServiceTotal ? View.VISIBLE : View.GONE;
                String openedDeliveryServiceTotal = ValueUtils.concat("(", deliveryServiceTotalAmount);
                boolean hasGiftCardTotal = giftCardTotalString != null;
                if(hasExtendedWarranty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                if(hasGiftCardTotal) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // Resolves the StringDesc with the root view's context; it is null only when the
                // summary is null.
                merchandiseSubtotalLabelString = merchandiseSubtotalLabel != null ? merchandiseSubtotalLabel.toString(getRoot().getContext()) : null;
                parenthesizedRowVisibility = hasExtendedWarranty ? View.VISIBLE : View.GONE;
                deliveryServiceTotalString = UtilFunctions.concat(openedDeliveryServiceTotal, ")");
                totalRowVisibility = hasGiftCardTotal ? View.VISIBLE : View.GONE;
        }

        boolean isTaxExempt = false;
        // Mask 0x1c means summary changed, tax-exempt changed or a full rebind; a null taxExempt
        // unboxes to false, and 0x400 is set in the local bits only when tax exempt.
        if ((dirtyFlags & 0x1cL) != 0) {

                isTaxExempt = ViewDataBinding.safeUnbox(myTaxExempt);
                if(isTaxExempt) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }

        boolean showPricingMessage = false;
        // Runs only when the step above found the order tax exempt; any non-null message, even an
        // empty one, counts as shown.
        if ((dirtyFlags & 0x400L) != 0) {

                if (orderSummary != null) {
                    pricingMessage = orderSummary.getPricingMessage();
                }
                showPricingMessage = pricingMessage != null;
        }

        int pricingMessageVisibility = 0;
        // For example taxExempt true with a non-null message gives VISIBLE, while taxExempt false,
        // a null message or a null summary gives GONE.
        if ((dirtyFlags & 0x1cL) != 0) {

                // the pricing message is only shown when tax exempt
                if (!isTaxExempt) {
                    showPricingMessage = false;
                }
                if(showPricingMessage) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }

                pricingMessageVisibility = showPricingMessage ? View.VISIBLE : View.GONE;
        }

        // Texts and the end drawable are written only when the summary changed or on a full
        // rebind; a change of taxExempt alone updates the message's visibility but not its text.
        if ((dirtyFlags & 0x14L) != 0) {

                TextViewBindingAdapter.setText(this.taxTotalText, taxTotalString);
                TextViewBindingAdapter.setText(this.promotionsDiscountText, promotionsDiscountString);
                TextViewBindingAdapter.setText(this.deliveryServiceTotalText, deliveryServiceTotalString);
                this.parenthesizedRow.setVisibility(parenthesizedRowVisibility);
                TextViewBindingAdapter.setText(this.descriptionText, merchandiseSubtotalLabelString);
                this.discountRow.setVisibility(discountRowVisibility);
                this.shippingRow.setVisibility(shippingRowVisibility);
                this.taxRow.setVisibility(taxRowVisibility);
                this.totalRow.setVisibility(totalRowVisibility);
                this.processingFeeRow.setVisibility(processingFeeRowVisibility);
                TextViewBindingAdapter.setText(this.deliveryTotalText, deliveryTotalString);
                TextViewBindingAdapter.setText(this.extendedWarrantyText, extendedWarrantyString);
                TextViewBindingAdapter.setText(this.memberTotalText, memberTotalString);
                TextViewBindingAdapter.setText(this.processingFeeText, processingFeeString);
                TextViewBindingAdapter.setText(this.giftCardTotalText, giftCardTotalString);
                TextViewBindingAdapter.setText(this.merchandiseSubtotalText, merchandiseSubtotalString);
                TextViewBindingAdapter.setText(this.coreChargeTotalText, coreChargeTotalString);
                // The end drawable is set on every such pass, so a null rebateDrawable replaces an
                // icon set by an earlier pass.
                TextViewBindingAdapter.setDrawableEnd(this.pricingMessageText, rebateDrawable);
                TextViewBindingAdapter.setText(this.pricingMessageText, pricingMessage);
        }
        // The environment row and text change only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

                this.environmentRow.setVisibility(environmentRowVisibility);
                TextViewBindingAdapter.setText(this.environmentText, environmentString);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                this.taxableRow.setVisibility(taxableRowVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

                this.memberRow.setVisibility(memberRowVisibility);
        }
        // Message visibility uses mask 0x1c, so it follows both the summary and the tax-exempt
        // flag.
        if ((dirtyFlags & 0x1cL) != 0) {

                this.pricingMessageText.setVisibility(pricingMessageVisibility);
        }
    }
    
}
