/*
 * Binds the order-details screen. It takes a view model, reads its account order and optional
 * anonymous order, and writes the formatted text and the visibility of rows and buttons into the
 * inflated views. The constructor maps the view tree into a 40-slot array, keeps the views it
 * needs and clears their tags, then schedules a first full bind. setViewModel and onFieldChange
 * only set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits, recomputes only the groups they cover, and observes one LiveData
 * from the view model that drives only the reorder button.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel;

import core.bralalin.account.AccountManager;
import core.bralalin.orders.model.AccountOrderAddress;
import core.bralalin.orders.model.AccountOrderResponse;
import core.bralalin.orders.model.AnonymousOrderResponse;

public class MyOrderDetailsBindingImpl extends MyOrderDetailsBinding {

    /**
     * Views with no bound expressions are found by resource id and placed at these indexes (33–39)
     * of the bindings array, after the slots filled from the layout's binding tags.
     */
    public static final SparseIntArray sparseViewIds = new SparseIntArray();
    static {
        // This slot is read back at index 33 and cast to a TextView in the constructor.
        sparseViewIds.put(R.id.businessInfoLate, 33);
        sparseViewIds.put(R.id.orderDetailsGroup, 34);
        sparseViewIds.put(R.id.orderIdGroup, 35);
        sparseViewIds.put(R.id.orderSummaryGroup, 36);
        sparseViewIds.put(R.id.orderDataGroup, 37);
        sparseViewIds.put(R.id.orderTotalsLookupButton, 38);
        sparseViewIds.put(R.id.relatedList, 39);
    }

    // Bit 0: related LiveData changed, bit 1: view model set, bit 2: full rebind.
    public long mDirtyFlags = -1L;
    /**
     * These final fields are assigned once in the constructor from fixed slots of the bindings
     * array and are written only by executeBindings.
     */
    public final TextView phoneText;
    public final TextView companyText;
    public final TextView jobNameText;
    public final TextView emailText;
    public final TextView paymentText;
    public final TextView subtotalText;
    public final TableRow processingFeeRow;
    public final TextView processingFeeText;
    public final TableRow deliveryChargesRow;
    public final TextView deliveryChargesText;
    public final TextView taxText;
    public final TableRow discountRow;
    public final TextView discountText;
    public final TableRow refundRow;
    public final TextView refundText;
    public final TextView totalText;
    public final TextView orderIdText;
    public final TextView orderDateText;
    public final TextView fullNameText;

    public MyOrderDetailsBindingImpl(View view) {
        // Collects 40 slots: the tagged views, plus the untagged ones at the indexes in
        // sparseViewIds.
        this(view, ViewDataBinding.mapBindings(view, 40, null, sparseViewIds));
    }

    private MyOrderDetailsBindingImpl(View view, Object[] bindings) {
        // The casts are passed by position, so their order must match the base binding
        // constructor's parameters. A changed layout that puts another view type in a slot fails
        // here with a ClassCastException.
        super(null, view, (LinearLayout) bindings[11], (Button) bindings[31], (Button) bindings[5],
                (Button) bindings[30], (LinearLayout) bindings[13], (Button) bindings[2], (LinearLayout) bindings[8],
                (TextView) bindings[1], (TableLayout) bindings[18], (Button) bindings[16],
                (RecyclerView) bindings[39], (Button) bindings[4], (TextView) bindings[3]);
        LinearLayout orderDataGroup = (LinearLayout) bindings[37];
        TextView businessInfoText = (TextView) bindings[33];
        LinearLayout orderIdGroup = (LinearLayout) bindings[35];
        LinearLayout orderDetailsGroup = (LinearLayout) bindings[34];
        LinearLayout orderTotalsLookupLayout = (LinearLayout) bindings[38];
        LinearLayout orderSummaryGroup = (LinearLayout) bindings[36];
        // Clearing the tags after mapping removes the binding markers so the views carry no stale
        // tag objects.
        includeSummary.setTag(null);
        reorderButton.setTag(null);
        invoiceButton.setTag(null);
        receiptButton.setTag(null);
        itemsTotals.setTag(null);
        addToAccountButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        phoneText = (TextView) bindings[10];
        phoneText.setTag(null);
        companyText = (TextView) bindings[12];
        companyText.setTag(null);
        jobNameText = (TextView) bindings[14];
        jobNameText.setTag(null);
        emailText = (TextView) bindings[15];
        emailText.setTag(null);
        paymentText = (TextView) bindings[17];
        paymentText.setTag(null);
        Object optionalBinding = bindings[32];
        if (optionalBinding != null) {
            View optionalView = (View) optionalBinding;
        }
        subtotalText = (TextView) bindings[19];
        subtotalText.setTag(null);
        processingFeeRow = (TableRow) bindings[20];
        processingFeeRow.setTag(null);
        processingFeeText = (TextView) bindings[21];
        processingFeeText.setTag(null);
        deliveryChargesRow = (TableRow) bindings[22];
        deliveryChargesRow.setTag(null);
        deliveryChargesText = (TextView) bindings[23];
        deliveryChargesText.setTag(null);
        taxText = (TextView) bindings[24];
        taxText.setTag(null);
        discountRow = (TableRow) bindings[25];
        discountRow.setTag(null);
        discountText = (TextView) bindings[26];
        discountText.setTag(null);
        refundRow = (TableRow) bindings[27];
        refundRow.setTag(null);
        refundText = (TextView) bindings[28];
        refundText.setTag(null);
        totalText = (TextView) bindings[29];
        totalText.setTag(null);
        orderIdText = (TextView) bindings[6];
        orderIdText.setTag(null);
        orderDateText = (TextView) bindings[7];
        orderDateText.setTag(null);
        fullNameText = (TextView) bindings[9];
        fullNameText.setTag(null);
        contentLayout.setTag(null);
        statusText.setTag(null);
        itemsTotalsTable.setTag(null);
        resendEmailButton.setTag(null);
        trackOrderButton.setTag(null);
        dateText.setTag(null);
        // The root tag links the view back to this binding, and invalidateAll then queues the
        // first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here: bit 2 alone makes executeBindings
                // recompute both the view-model group and the LiveData group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added during a bind that is still running, counts as a
            // pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 112 is the only variable id this layout accepts. It is routed to setViewModel, and any
        // other id returns false so the caller knows the variable is not part of this binding.
        if (112 == variableId) {
            setViewModel((com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel Vm) {
        mViewModel = Vm;
        synchronized(this) {
            // Bit 1 makes the next executeBindings reread every order-derived value and also
            // re-register the related LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the related LiveData registered in executeBindings. Only field id 0 on that
        // slot marks bit 0, and returning true asks the framework for a rebind. Anything else
        // returns false and changes nothing.
        if (localFieldId == 0) {
            LiveData relatedLiveData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyOrderDetailsViewModel model = mViewModel;
        Boolean defaultRelated = null;
        String paymentDisplayString;
        String accountButtonText;
        int relatedVisibility;
        String company;
        String email;
        int trackOrderVisibility;
        int rebateVisibility;
        int resendEmailVisibility;
        int processingFeesVisibility;
        int fullNameVisibility;
        int companyVisibility;
        String orderId;
        int receiptVisibility;
        String orderDisplayDate;
        int discountVisibility;
        int noAnonymousOrder;
        String formattedRefundTotal;
        String formattedPhoneNumber;
        String formattedTotal;
        String whatsNextWording;
        String formattedSubtotal;
        String formattedTaxTotal;
        String jobNameOrPoNumber;
        int refundVisibility;
        String formattedDiscount;
        String formattedProcessingFeeTotal;
        int jobNameVisibility;
        String fullName;
        String formattedDeliveryCharges;
        int deliveryChargesVisibility;
        // Bits 0–2 cover every input. With none set, nothing is recomputed and no view is touched.
        if ((dirtyFlags & 7L) != 0L) {
            // Bits 1 and 2 mean the view model or the whole layout changed. Example: invalidateAll
            // leaves 4, and 4 & 6 = 4, so order values are recomputed. A LiveData-only change
            // leaves 1, and 1 & 6 = 0, so they are skipped.
            long vmDirty = dirtyFlags & 6L;
            if (vmDirty != 0L) {
                AccountOrderResponse order;
                AnonymousOrderResponse anonymousOrder;
                // With no view model, both orders stay null, so every flag below becomes false and
                // every string null.
                if (model != null) {
                    order = model.socList;
                    anonymousOrder = model.getAnonymousOrder();
                } else {
                    anonymousOrder = null;
                    order = null;
                }
                boolean allowReceiptDownload;
                boolean allowTrackOrder;
                boolean showRefund;
                AccountOrderAddress billingAddress;
                boolean allowRebateDownload;
                boolean allowEmailResend;
                boolean showDiscount;
                boolean showProcessingFees;
                boolean showDeliveryCharges;
                if (order != null) {
                    whatsNextWording = order.getWhatsNextWording();
                    paymentDisplayString = order.getPaymentDisplayString("\n");
                    orderId = order.getOrderId();
                    formattedSubtotal = order.getFormattedSubtotal();
                    email = order.getEmail();
                    allowReceiptDownload = order.getAllowReceiptDownload();
                    allowTrackOrder = order.getAllowTrackOrder();
                    formattedTaxTotal = order.getFormattedTaxTotal();
                    showRefund = order.getShowRefund();
                    formattedDiscount = order.getFormattedDiscount();
                    orderDisplayDate = order.getOrderDisplayDate();
                    billingAddress = order.getBillingAddress();
                    formattedTotal = order.getFormattedTotal();
                    formattedProcessingFeeTotal = order.getFormattedProcessingFeeTotal();
                    allowRebateDownload = order.getAllowRebateDownload();
                    allowEmailResend = order.getAllowEmailResend();
                    formattedRefundTotal = order.getFormattedRefundTotal();
                    showDiscount = order.getShowDiscount();
                    formattedDeliveryCharges = order.getFormattedDeliveryCharges();
                    jobNameOrPoNumber = order.getJobNameOrPoNumber();
                    showProcessingFees = order.getShowProcessingFees();
                    showDeliveryCharges = order.getShowDeliveryCharges();
                } else {
                    // Without an order, every optional fee row and action button ends up GONE and
                    // all order text is cleared.
                    showDeliveryCharges = false;
                    allowReceiptDownload = false;
                    allowTrackOrder = false;
                    showRefund = false;
                    allowRebateDownload = false;
                    allowEmailResend = false;
                    showDiscount = false;
                    showProcessingFees = false;
                    whatsNextWording = null;
                    paymentDisplayString = null;
                    orderId = null;
                    formattedSubtotal = null;
                    email = null;
                    formattedTaxTotal = null;
                    formattedDiscount = null;
                    orderDisplayDate = null;
                    billingAddress = null;
                    formattedTotal = null;
                    formattedProcessingFeeTotal = null;
                    formattedRefundTotal = null;
                    formattedDeliveryCharges = null;
                    jobNameOrPoNumber = null;
                }
                if (vmDirty != 0L) {
                    // Each flag sets one of a pair of high bits naming the branch taken. Of these,
                    // only 0x200 is tested later in this method, where it gates the guest sign-in
                    // lookup.
                    dirtyFlags |= allowReceiptDownload ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= allowTrackOrder ? 65536L : 32768L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= showRefund ? 64L : 32L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= allowRebateDownload ? 256L : 128L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= allowEmailResend ? 16L : 8L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= showDiscount ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= showProcessingFees ? 262144L : 131072L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= showDeliveryCharges ? 16384L : 8192L;
                }
                boolean emailRegistered;
                // emailRegistered is false when there is no anonymous order, so the account button
                // then reads "Create an Account".
                if (anonymousOrder != null) {
                    emailRegistered = anonymousOrder.getEmailRegistered();
                } else {
                    emailRegistered = false;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= emailRegistered ? 4096L : 2048L;
                }
                // This marker drives the account-button logic further down: 1 there forces the
                // account button and status text hidden.
                if (anonymousOrder == null) {
                    noAnonymousOrder = 1;
                } else {
                    noAnonymousOrder = 0;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (noAnonymousOrder != 0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE. A hidden row collapses and takes no
                // layout space.
                receiptVisibility = allowReceiptDownload ? 0 : 8;
                trackOrderVisibility = allowTrackOrder ? 0 : 8;
                refundVisibility = showRefund ? 0 : 8;
                rebateVisibility = allowRebateDownload ? 0 : 8;
                resendEmailVisibility = allowEmailResend ? 0 : 8;
                discountVisibility = showDiscount ? 0 : 8;
                int jobNameMissing;
                // Only null counts as missing, so an empty job name or PO number still leaves
                // itemsTotals visible.
                if (jobNameOrPoNumber == null) {
                    jobNameMissing = 1;
                } else {
                    jobNameMissing = 0;
                }
                processingFeesVisibility = showProcessingFees ? 0 : 8;
                deliveryChargesVisibility = showDeliveryCharges ? 0 : 8;
                accountButtonText = emailRegistered ? "Sign In" : "Create an Account";
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= jobNameMissing != 0 ? 1073741824L : 536870912L;
                }
                // A null billing address clears name, phone and company together, which also hides
                // includeSummary and makes contentLayout invisible.
                if (billingAddress != null) {
                    fullName = billingAddress.getFullName();
                    formattedPhoneNumber = billingAddress.getFormattedPhoneNumber();
                    company = billingAddress.getCompany();
                } else {
                    company = null;
                    fullName = null;
                    formattedPhoneNumber = null;
                }
                jobNameVisibility = jobNameMissing != 0 ? 8 : 0;
                int fullNameMissing;
                if (fullName == null) {
                    fullNameMissing = 1;
                } else {
                    fullNameMissing = 0;
                }
                int companyMissing;
                if (company == null) {
                    companyMissing = 1;
                } else {
                    companyMissing = 0;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= fullNameMissing != 0 ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= companyMissing != 0 ? 4294967296L : 2147483648L;
                }
                // 4 is View.INVISIBLE: when the full name is null, contentLayout keeps its space
                // but draws nothing. The company case uses 8, GONE, so includeSummary collapses.
                fullNameVisibility = fullNameMissing != 0 ? 4 : 0;
                companyVisibility = companyMissing != 0 ? 8 : 0;
            } else {
                // Reached when only bit 0 is dirty. These placeholder values are never written,
                // because the view-writing block below requires bit 1 or 2.
                noAnonymousOrder = 0;
                deliveryChargesVisibility = 0;
                receiptVisibility = 0;
                trackOrderVisibility = 0;
                refundVisibility = 0;
                rebateVisibility = 0;
                resendEmailVisibility = 0;
                discountVisibility = 0;
                processingFeesVisibility = 0;
                jobNameVisibility = 0;
                fullNameVisibility = 0;
                companyVisibility = 0;
                accountButtonText = null;
                whatsNextWording = null;
                paymentDisplayString = null;
                orderId = null;
                formattedSubtotal = null;
                email = null;
                formattedTaxTotal = null;
                formattedDiscount = null;
                orderDisplayDate = null;
                company = null;
                formattedTotal = null;
                formattedProcessingFeeTotal = null;
                formattedRefundTotal = null;
                formattedDeliveryCharges = null;
                jobNameOrPoNumber = null;
                fullName = null;
                formattedPhoneNumber = null;
            }
            LiveData relatedLiveData;
            if (model != null) {
                // The value held by getRelatedLive() is itself cast to a LiveData. That inner
                // LiveData is registered below as local field 0, so its changes reach
                // onFieldChange.
                relatedLiveData = (LiveData) model.getRelatedLive().getValue();
            } else {
                relatedLiveData = null;
            }
            // Registration runs on every bind that touches bits 0–2, so a new view model swaps in
            // its own LiveData for slot 0.
            updateLiveDataRegistration(0, relatedLiveData);
            // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset value
            // hides the reorder button.
            boolean related = ViewDataBinding.safeUnbox(relatedLiveData != null ? (Boolean) relatedLiveData.getValue() : defaultRelated);
            dirtyFlags = (dirtyFlags & 7L) != 0L ? dirtyFlags | (related ? 268435456L : 134217728L) : dirtyFlags;
            relatedVisibility = related ? 0 : 8;
        } else {
            // No input bit was set; these defaults exist only to satisfy definite assignment and
            // are not written to any view.
            jobNameVisibility = 0;
            deliveryChargesVisibility = 0;
            receiptVisibility = 0;
            companyVisibility = 0;
            processingFeesVisibility = 0;
            noAnonymousOrder = 0;
            relatedVisibility = 0;
            refundVisibility = 0;
            discountVisibility = 0;
            trackOrderVisibility = 0;
            resendEmailVisibility = 0;
            fullNameVisibility = 0;
            company = null;
            formattedProcessingFeeTotal = null;
            accountButtonText = null;
            formattedPhoneNumber = null;
            formattedSubtotal = null;
            paymentDisplayString = null;
            jobNameOrPoNumber = null;
            formattedDeliveryCharges = null;
            whatsNextWording = null;
            fullName = null;
            orderDisplayDate = null;
            orderId = null;
            formattedTotal = null;
            formattedRefundTotal = null;
            formattedDiscount = null;
            formattedTaxTotal = null;
            rebateVisibility = 0;
            email = null;
        }
        boolean signedIn;
        // The guest sign-in state is queried only when bit 0x200 was set, which happens only when
        // an anonymous order exists.
        if ((dirtyFlags & 0x200L) != 0L) {
            signedIn = AccountManager.isGuestSignedIn();
        } else {
            signedIn = false;
        }
        long vmDirty = dirtyFlags & 6L;
        int accountVisibility;
        if (vmDirty != 0L) {
            // With no anonymous order, signedIn is forced true. Example: anonymous order present
            // and guest not signed in gives signedIn false, so accountVisibility is 0 and the
            // account button shows. Without an anonymous order it is 8 and the button is hidden.
            if (noAnonymousOrder != 0) {
                signedIn = true;
            }
            if (vmDirty != 0L) {
                dirtyFlags |= signedIn ? 16777216L : 8388608L;
            }
            accountVisibility = signedIn ? 8 : 0;
        } else {
            accountVisibility = 0;
        }
        // All order-derived text and visibility is written only for view-model or full rebinds. A
        // LiveData-only change leaves these views as they were.
        if ((dirtyFlags & 6L) != 0L) {
            includeSummary.setVisibility(companyVisibility);
            invoiceButton.setVisibility(rebateVisibility);
            receiptButton.setVisibility(receiptVisibility);
            itemsTotals.setVisibility(jobNameVisibility);
            // The same accountVisibility value also controls statusText further down in this
            // block.
            TextViewBindingAdapter.setText(addToAccountButton, accountButtonText);
            addToAccountButton.setVisibility(accountVisibility);
            TextViewBindingAdapter.setText(phoneText, formattedPhoneNumber);
            TextViewBindingAdapter.setText(companyText, company);
            TextViewBindingAdapter.setText(jobNameText, jobNameOrPoNumber);
            TextViewBindingAdapter.setText(emailText, email);
            TextViewBindingAdapter.setText(paymentText, paymentDisplayString);
            TextViewBindingAdapter.setText(subtotalText, formattedSubtotal);
            processingFeeRow.setVisibility(processingFeesVisibility);
            TextViewBindingAdapter.setText(processingFeeText, formattedProcessingFeeTotal);
            deliveryChargesRow.setVisibility(deliveryChargesVisibility);
            TextViewBindingAdapter.setText(deliveryChargesText, formattedDeliveryCharges);
            TextViewBindingAdapter.setText(taxText, formattedTaxTotal);
            discountRow.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(discountText, formattedDiscount);
            refundRow.setVisibility(refundVisibility);
            TextViewBindingAdapter.setText(refundText, formattedRefundTotal);
            TextViewBindingAdapter.setText(totalText, formattedTotal);
            TextViewBindingAdapter.setText(orderIdText, orderId);
            TextViewBindingAdapter.setText(orderDateText, orderDisplayDate);
            TextViewBindingAdapter.setText(fullNameText, fullName);
            contentLayout.setVisibility(fullNameVisibility);
            statusText.setVisibility(accountVisibility);
            resendEmailButton.setVisibility(resendEmailVisibility);
            trackOrderButton.setVisibility(trackOrderVisibility);
            TextViewBindingAdapter.setText(dateText, whatsNextWording);
        }
        // The reorder button reacts to any of bits 0–2, including a change of the observed
        // LiveData alone.
        if ((dirtyFlags & 7L) != 0L) {
            reorderButton.setVisibility(relatedVisibility);
        }
    }
}
