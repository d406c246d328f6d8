/*
 * Fills the checkout order summary from three inputs. The price rows and their texts come from a
 * PaymentOrderSummary, and the shipping notice and rebate disclaimer depend on a
 * CheckoutFormState. The environment row and the disclaimer text are read from global settings.
 * setFormState(), setPaymentSummary() and invalidateAll() only set dirty bits and request a
 * rebind; executeBindings() then snapshots and clears the bits, computes values for each dirty
 * input and writes only the views that depend on it. The constructor maps 25 views from the root,
 * clears their tags and calls invalidateAll(), so the first pass binds everything.
 */
package com.bralalin.mobile.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.checkout.fragment.CheckoutFormState;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.model.PaymentOrderSummary;
import core.bralalin.managedverbiage.ManagedVerbiage;
import core.bralalin.networking.MenardEnvironment;
import core.bralalin.networking.UrlUtilsKt;
import core.utils.HtmlUtilsJvm;

public class CheckoutFullSummaryBindingImpl extends CheckoutFullSummaryBinding {
    // bit 0: form state, bit 1: payment summary, bit 2: full rebind; higher bits record evaluated branches
    public long mDirtyFlags = -1L;
    /**
     * These are views not passed to the parent class; the constructor assigns each one from its
     * slot in the mapped bindings array.
     */
    public final TableRow environmentRow;
    public final TableRow shippingTotalRow;
    public final TableRow deliveryServiceTotalRow;
    public final TableRow subtotalRow;
    public final TableRow taxTotalRow;
    public final TableRow giftCardTotalRow;
    public final TextView environmentText;
    public final TableRow payTotalRow;
    public final AppCompatTextView pricingMessageText;
    public final TextView shippingNoticeText;
    public final TextView rebateDisclaimerText;
    public final TableRow promotionsDiscountRow;
    public final TableRow processingFeeRow;
    public final TableRow packagingChargesRow;

    public CheckoutFullSummaryBindingImpl(View root) {
        // Maps the 25 binding slots of the view tree into an array, and the private constructor
        // casts each slot to its view type, so the slot indexes must match the layout.
        this(root, ViewDataBinding.mapBindings(root, 25, null, null));
    }

    private CheckoutFullSummaryBindingImpl(View root, Object[] bindings) {
        // The amount text views go to the parent class, whose fields such as
        // deliveryServiceTotalText, subtotalText and taxTotalText are used below.
        super(null, root, (TextView) bindings[13], (TextView) bindings[19], (TextView) bindings[3],
                (TextView) bindings[9], (TextView) bindings[21], (TextView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[17]);
        // Each mapped view's tag is cleared after mapping, so no tag value is left on these views
        // once the binding exists.
        deliveryServiceTotalText.setTag(null);
        giftCardTotalText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        environmentRow = (TableRow) bindings[1];
        environmentRow.setTag(null);
        shippingTotalRow = (TableRow) bindings[10];
        shippingTotalRow.setTag(null);
        deliveryServiceTotalRow = (TableRow) bindings[12];
        deliveryServiceTotalRow.setTag(null);
        subtotalRow = (TableRow) bindings[14];
        subtotalRow.setTag(null);
        taxTotalRow = (TableRow) bindings[16];
        taxTotalRow.setTag(null);
        giftCardTotalRow = (TableRow) bindings[18];
        giftCardTotalRow.setTag(null);
        environmentText = (TextView) bindings[2];
        environmentText.setTag(null);
        payTotalRow = (TableRow) bindings[20];
        payTotalRow.setTag(null);
        pricingMessageText = (AppCompatTextView) bindings[22];
        pricingMessageText.setTag(null);
        shippingNoticeText = (TextView) bindings[23];
        shippingNoticeText.setTag(null);
        rebateDisclaimerText = (TextView) bindings[24];
        rebateDisclaimerText.setTag(null);
        promotionsDiscountRow = (TableRow) bindings[4];
        promotionsDiscountRow.setTag(null);
        processingFeeRow = (TableRow) bindings[6];
        processingFeeRow.setTag(null);
        packagingChargesRow = (TableRow) bindings[8];
        packagingChargesRow.setTag(null);
        merchandiseSubtotalText.setTag(null);
        packagingChargesText.setTag(null);
        payTotalText.setTag(null);
        processingFeeText.setTag(null);
        promotionsDiscountText.setTag(null);
        shippingTotalText.setTag(null);
        subtotalText.setTag(null);
        taxTotalText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings() fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the -1 the field starts with. Bit 0x4 alone reaches every block in executeBindings(),
            // since each tested mask (0x4, 0x5, 0x6, 0x7) includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit is set, including bits set after a pass took its snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked; only the two setters and invalidateAll() schedule
        // rebinding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 97 routes to setFormState() and id 103 to setPaymentSummary(); any other id returns
        // false. A value of the wrong type fails the cast with a ClassCastException.
        if (97 == variableId) {
            setFormState((CheckoutFormState) variable);
            return true;
        }
        if (103 == variableId) {
            setPaymentSummary((PaymentOrderSummary) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setFormState(CheckoutFormState FormState) {
        // The field is written before the bit is set, so the rebind that this bit triggers reads
        // the new state.
        this.mFormState = FormState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(97) informs registered property listeners, and requestRebind()
        // schedules executeBindings().
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final void setPaymentSummary(PaymentOrderSummary PaymentSummary) {
        // Same order as setFormState(), with bit 0x2 marking the summary as changed.
        this.mPaymentSummary = PaymentSummary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change made during this pass stays
        // set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the whole pass works from one pair of values.
        CheckoutFormState formState = mFormState;
        PaymentOrderSummary paymentSummary = mPaymentSummary;
        long environmentDirty = dirtyFlags & 0x4L;
        String formattedSubtotal = null;
        int environmentRowVisibility;
        Spanned rebateDisclaimer;
        String environmentName;
        // Verbiage and environment are read only on a full rebind. Later changes to either do not
        // reach the view until invalidateAll() runs again.
        if (environmentDirty != 0) {
            String rebateDisclaimerHtml = ManagedVerbiage.REBATE_DISCLAIMER.getText();
            MenardEnvironment environment = UrlUtilsKt.getCurrentEnvironment();
            // The verbiage HTML is turned into styled text once per full rebind and later written
            // to rebateDisclaimerText.
            rebateDisclaimer = HtmlUtilsJvm.fromHtml(rebateDisclaimerHtml);
            boolean isProd = environment == MenardEnvironment.PROD;
            if (environmentDirty != 0) {
                dirtyFlags |= isProd ? 0x40000L : 0x20000L;
            }
            if (environment != null) {
                environmentName = environment.toString();
            } else {
                environmentName = null;
            }
            // Example: in PROD the row gets 8 (View.GONE). In any other environment it stays
            // visible with that environment's name. With no environment it stays visible with no
            // text.
            environmentRowVisibility = isProd ? 8 : 0;
        } else {
            environmentName = null;
            rebateDisclaimer = null;
            environmentRowVisibility = 0;
        }
        long formStateDirty = dirtyFlags & 0x5L;
        int shippingNoticeVisibility;
        if (formStateDirty != 0) {
            // A null form state counts as not SHIPPING, so the notice is hidden.
            boolean isShipping = formState == CheckoutFormState.SHIPPING;
            if (formStateDirty != 0) {
                dirtyFlags |= isShipping ? 0x4000L : 0x2000L;
            }
            shippingNoticeVisibility = isShipping ? 0 : 8;
        } else {
            shippingNoticeVisibility = 0;
        }
        String formattedMerchandiseSubtotal;
        int processingFeeRowVisibility;
        int packagingChargesRowVisibility;
        int promotionsDiscountRowVisibility;
        String formattedPayTotal;
        String formattedGiftCardTotal;
        String formattedShippingTotal;
        int taxTotalRowVisibility;
        String formattedTaxTotal;
        String formattedProcessingFeeSubtotal;
        int payTotalRowVisibility;
        String formattedDeliveryServiceTotal;
        int deliveryServiceTotalRowVisibility;
        String formattedPromotionsDiscount;
        int subtotalRowVisibility;
        boolean rebateIncludedInPrice;
        String pricingMessage;
        int shippingTotalRowVisibility;
        int giftCardTotalRowVisibility;
        String formattedPackagingChargesSubtotal;
        // Entered when the form state, the summary or a full rebind changed, because the rebate
        // flag read below feeds the disclaimer, which depends on all three.
        if ((dirtyFlags & 0x7L) != 0) {
            long summaryDirty = dirtyFlags & 0x6L;
            // Summary values are recomputed only when the summary changed or on a full rebind. A
            // change to the form state alone takes the else branch, and its defaults are never
            // written because the view updates below also test 0x6.
            if (summaryDirty != 0) {
                boolean showSubtotal;
                boolean showShippingTotal;
                boolean showProcessingFeeSubtotal;
                boolean showDeliveryServiceTotal;
                boolean showTaxTotal;
                boolean showGiftCardTotal;
                boolean showPayTotal;
                // A null summary yields null texts and false flags, so every row below ends up
                // hidden.
                if (paymentSummary != null) {
                    formattedSubtotal = paymentSummary.getFormattedSubtotal();
                    formattedTaxTotal = paymentSummary.getFormattedTaxTotal();
                    showPayTotal = paymentSummary.getShowPayTotal();
                    showGiftCardTotal = paymentSummary.getShowGiftCardTotal();
                    formattedDeliveryServiceTotal = paymentSummary.getFormattedDeliveryServiceTotal();
                    formattedPromotionsDiscount = paymentSummary.getFormattedPromotionsDiscount();
                    formattedMerchandiseSubtotal = paymentSummary.getFormattedMerchandiseSubtotal();
                    formattedShippingTotal = paymentSummary.getFormattedShippingTotal();
                    showSubtotal = paymentSummary.getShowSubtotal();
                    formattedPayTotal = paymentSummary.getFormattedPayTotal();
                    formattedProcessingFeeSubtotal = paymentSummary.getFormattedProcessingFeeSubtotal();
                    showShippingTotal = paymentSummary.getShowShippingTotal();
                    showProcessingFeeSubtotal = paymentSummary.getShowProcessingFeeSubtotal();
                    formattedPackagingChargesSubtotal = paymentSummary.getFormattedPackagingChargesSubtotal();
                    pricingMessage = paymentSummary.getPricingMessage();
                    formattedGiftCardTotal = paymentSummary.getFormattedGiftCardTotal();
                    showDeliveryServiceTotal = paymentSummary.getShowDeliveryServiceTotal();
                    showTaxTotal = paymentSummary.getShowTaxTotal();
                } else {
                    formattedSubtotal = null;
                    formattedTaxTotal = null;
                    formattedDeliveryServiceTotal = null;
                    formattedPromotionsDiscount = null;
                    formattedMerchandiseSubtotal = null;
                    formattedShippingTotal = null;
                    formattedPayTotal = null;
                    formattedProcessingFeeSubtotal = null;
                    formattedPackagingChargesSubtotal = null;
                    pricingMessage = null;
                    formattedGiftCardTotal = null;
                    showPayTotal = false;
                    showGiftCardTotal = false;
                    showSubtotal = false;
                    showShippingTotal = false;
                    showProcessingFeeSubtotal = false;
                    showDeliveryServiceTotal = false;
                    showTaxTotal = false;
                }
                if (summaryDirty != 0) {
                    dirtyFlags |= showPayTotal ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= showGiftCardTotal ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= showSubtotal ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= showShippingTotal ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= showProcessingFeeSubtotal ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= showDeliveryServiceTotal ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= showTaxTotal ? 0x1000L : 0x800L;
                }
                // Visibility is 0 (View.VISIBLE) for shown rows and 8 (View.GONE) for hidden ones,
                // so hidden rows take no space.
                payTotalRowVisibility = showPayTotal ? 0 : 8;
                giftCardTotalRowVisibility = showGiftCardTotal ? 0 : 8;
                // The promotions and packaging rows are shown whenever their formatted text is
                // non-null rather than by a show flag; for example, a null promotions discount
                // gives 8 and hides that row.
                boolean hasPromotionsDiscount = formattedPromotionsDiscount != null;
                subtotalRowVisibility = showSubtotal ? 0 : 8;
                shippingTotalRowVisibility = showShippingTotal ? 0 : 8;
                processingFeeRowVisibility = showProcessingFeeSubtotal ? 0 : 8;
                boolean hasPackagingCharges = formattedPackagingChargesSubtotal != null;
                deliveryServiceTotalRowVisibility = showDeliveryServiceTotal ? 0 : 8;
                taxTotalRowVisibility = showTaxTotal ? 0 : 8;
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= hasPromotionsDiscount ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= hasPackagingCharges ? 0x10000000L : 0x8000000L;
                }
                promotionsDiscountRowVisibility = hasPromotionsDiscount ? 0 : 8;
                packagingChargesRowVisibility = hasPackagingCharges ? 0 : 8;
            } else {
                formattedPromotionsDiscount = null;
                formattedTaxTotal = null;
                formattedDeliveryServiceTotal = null;
                formattedMerchandiseSubtotal = null;
                formattedShippingTotal = null;
                formattedPayTotal = null;
                formattedProcessingFeeSubtotal = null;
                formattedPackagingChargesSubtotal = null;
                pricingMessage = null;
                formattedGiftCardTotal = null;
                payTotalRowVisibility = 0;
                giftCardTotalRowVisibility = 0;
                promotionsDiscountRowVisibility = 0;
                subtotalRowVisibility = 0;
                shippingTotalRowVisibility = 0;
                processingFeeRowVisibility = 0;
                deliveryServiceTotalRowVisibility = 0;
                taxTotalRowVisibility = 0;
                packagingChargesRowVisibility = 0;
            }
            // The rebate flag is read on any of the three changes, even when the summary block
            // above was skipped, so a change to the form state alone still sees the current
            // summary's flag.
            if (paymentSummary != null) {
                rebateIncludedInPrice = paymentSummary.getRebateIncludedInPrice();
            } else {
                rebateIncludedInPrice = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (rebateIncludedInPrice) {
                    // Bit 0x100 marks the rebate as included, and it is tested right below as the
                    // first step of the disclaimer decision.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            formattedPackagingChargesSubtotal = null;
            pricingMessage = null;
            formattedDeliveryServiceTotal = null;
            formattedGiftCardTotal = null;
            formattedMerchandiseSubtotal = null;
            formattedTaxTotal = null;
            formattedSubtotal = null;
            formattedShippingTotal = null;
            formattedPromotionsDiscount = null;
            formattedProcessingFeeSubtotal = null;
            formattedPayTotal = null;
            taxTotalRowVisibility = 0;
            promotionsDiscountRowVisibility = 0;
            giftCardTotalRowVisibility = 0;
            deliveryServiceTotalRowVisibility = 0;
            processingFeeRowVisibility = 0;
            shippingTotalRowVisibility = 0;
            packagingChargesRowVisibility = 0;
            payTotalRowVisibility = 0;
            subtotalRowVisibility = 0;
            rebateIncludedInPrice = false;
        }
        // the disclaimer shows when the rebate is included in the price and the form is neither in confirmation nor payment
        boolean notConfirmation = (dirtyFlags & 0x100L) != 0 && formState != CheckoutFormState.CONFIRMATION;
        long rebateDirty = dirtyFlags & 0x7L;
        if (rebateDirty != 0) {
            // When the rebate is not included, the result is false whatever bit 0x100 holds.
            if (!rebateIncludedInPrice) {
                notConfirmation = false;
            }
            if (rebateDirty != 0) {
                if (notConfirmation) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            // With none of the three inputs changed, the value is never used, because the
            // visibility write below also needs a bit of 0x7.
            notConfirmation = false;
        }
        boolean showRebateDisclaimer = (dirtyFlags & 0x400L) != 0 && formState != CheckoutFormState.PAYMENT;
        long disclaimerDirty = dirtyFlags & 0x7L;
        int rebateDisclaimerVisibility;
        if (disclaimerDirty != 0) {
            // If the first step did not pass, the disclaimer stays hidden whatever the form state.
            if (!notConfirmation) {
                showRebateDisclaimer = false;
            }
            if (disclaimerDirty != 0) {
                dirtyFlags |= showRebateDisclaimer ? 0x1000000L : 0x800000L;
            }
            // Example: a rebate included with a null form state passes both steps, because null is
            // neither CONFIRMATION nor PAYMENT, so the text is shown.
            rebateDisclaimerVisibility = showRebateDisclaimer ? 0 : 8;
        } else {
            rebateDisclaimerVisibility = 0;
        }
        // Summary texts and row visibilities are written only when the summary changed or on a
        // full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryServiceTotalText, formattedDeliveryServiceTotal);
            TextViewBindingAdapter.setText(giftCardTotalText, formattedGiftCardTotal);
            shippingTotalRow.setVisibility(shippingTotalRowVisibility);
            deliveryServiceTotalRow.setVisibility(deliveryServiceTotalRowVisibility);
            subtotalRow.setVisibility(subtotalRowVisibility);
            taxTotalRow.setVisibility(taxTotalRowVisibility);
            giftCardTotalRow.setVisibility(giftCardTotalRowVisibility);
            payTotalRow.setVisibility(payTotalRowVisibility);
            DataBinderKt.setTextValue(pricingMessageText, pricingMessage);
            promotionsDiscountRow.setVisibility(promotionsDiscountRowVisibility);
            processingFeeRow.setVisibility(processingFeeRowVisibility);
            packagingChargesRow.setVisibility(packagingChargesRowVisibility);
            TextViewBindingAdapter.setText(merchandiseSubtotalText, formattedMerchandiseSubtotal);
            TextViewBindingAdapter.setText(packagingChargesText, formattedPackagingChargesSubtotal);
            TextViewBindingAdapter.setText(payTotalText, formattedPayTotal);
            TextViewBindingAdapter.setText(processingFeeText, formattedProcessingFeeSubtotal);
            TextViewBindingAdapter.setText(promotionsDiscountText, formattedPromotionsDiscount);
            TextViewBindingAdapter.setText(shippingTotalText, formattedShippingTotal);
            TextViewBindingAdapter.setText(subtotalText, formattedSubtotal);
            TextViewBindingAdapter.setText(taxTotalText, formattedTaxTotal);
        }
        // The environment row, the environment name and the disclaimer text are written only on a
        // full rebind, matching the reads above.
        if ((dirtyFlags & 0x4L) != 0) {
            environmentRow.setVisibility(environmentRowVisibility);
            TextViewBindingAdapter.setText(environmentText, environmentName);
            TextViewBindingAdapter.setText(rebateDisclaimerText, rebateDisclaimer);
        }
        // The shipping notice follows changes to the form state and full rebinds.
        if ((dirtyFlags & 0x5L) != 0) {
            shippingNoticeText.setVisibility(shippingNoticeVisibility);
        }
        // Disclaimer visibility is rewritten on any input change, while its text changes only on a
        // full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            rebateDisclaimerText.setVisibility(rebateDisclaimerVisibility);
        }
    }
}
