/*
 * Binds an order confirmation to the confirmation screen. It fills in guest or account wording,
 * the gift card list, the email, the order number and several visibility switches, and it hands
 * the order summary and a shipping-address flag to the included checkout summary card binding.
 * setOrderConfirmation stores the model and raises bit 2, invalidateAll replaces the flags with
 * bit 4, and a change reported by the card raises bit 1; each path ends in requestRebind.
 * executeBindings then takes and clears the flags under the lock, recomputes every value when bit
 * 2 or 4 is set, writes the views, and always flushes the card binding last.
 */
package com.bralalin.mobile.databinding;

import core.utils.DisplayTextUtilsKtKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.view.ViewUtilsKt;

import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2;
import core.bralalin.checkout.modelv2.OrderConfirmationV2;
import core.bralalin.managedverbiage.ManagedVerbiage;

import java.util.List;

/**
 * Binds an OrderConfirmationV2 to the confirmation screen and passes the order summary to the
 * included checkout summary card. The dirty bits are: 1 for a change on the card binding, 2 for
 * setOrderConfirmation, and 4 for a full refresh from invalidateAll().
 */
public class OrderConfirmationBindingImpl extends OrderConfirmationBinding {
    /**
     * The count 17 must match the count passed to ViewDataBinding.mapBindings in the constructor, and it
     * must cover the highest bindings index used, which is 16.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = new ViewDataBinding.IncludedLayouts(17);
    /**
     * Maps the ids of views that carry no binding expression to slots 13 to 16 of the bindings
     * array, so mapBindings also returns them and the constructor can pass them to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set, so the first pass of executeBindings() binds all views.
     */
    public long mDirtyFlags = -1L;
    /**
     * Gift card container, shown or hidden from the gift card list.
     */
    public final MaterialCardView mOldValue2;
    /**
     * Gift card list, filled with table_pair_row rows.
     */
    public final RecyclerView mOldValue3;
    /**
     * Title text: a guest title from resources, or the managed create-account text.
     */
    public final TextView mOldValue4;
    /**
     * Shows the confirmation's email address.
     */
    public final TextView mOldValue5;

    static {
        // The LinearLayout in slot 1 includes checkout_summary_card, and that layout's binding
        // lands in slot 12.
        sIncludedLayouts.setIncludes(1, new String[] {"checkout_summary_card"}, new int[] {12},
                new int[] {R.layout.checkout_summary_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.atgConfTest, 13);
        sViewsWithIds.put(R.id.iconImage, 14);
        sViewsWithIds.put(R.id.deliveryRecyclerView, 15);
        sViewsWithIds.put(R.id.backButton, 16);
    }

    public OrderConfirmationBindingImpl(View view) {
        // Walks the view tree once into a 17-slot array, using the include and id tables above.
        this(view, ViewDataBinding.mapBindings(view, 17, sIncludedLayouts, sViewsWithIds));
    }

    // The bound views are mapped once and then handed to the superclass.
    private OrderConfirmationBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[13], (Button) bindings[16], (RecyclerView) bindings[15],
                (Button) bindings[9], (MaterialCardView) bindings[5], (TextView) bindings[2], (Button) bindings[3],
                (TextInputLayout) bindings[8], (TextView) bindings[4], (CheckoutSummaryCardBinding) bindings[12]);
        // Clears the tag that let mapBindings find each bound view; from here on the views are
        // reached through fields.
        secondaryButton.setTag(null);
        summaryCard.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        mOldValue2 = (MaterialCardView) bindings[10];
        mOldValue2.setTag(null);
        mOldValue3 = (RecyclerView) bindings[11];
        mOldValue3.setTag(null);
        mOldValue4 = (TextView) bindings[6];
        mOldValue4.setTag(null);
        mOldValue5 = (TextView) bindings[7];
        mOldValue5.setTag(null);
        confirmationText.setTag(null);
        continueButton.setTag(null);
        password.setTag(null);
        scheduleFdth.setTag(null);
        // Linking the card to this binding routes the card's rebind requests through this binding.
        ViewDataBinding containedBinding = summaryCardBinding;
        if (containedBinding != null) {
            containedBinding.mContainingBinding = this;
        }
        // Tags the root so this binding can be looked up from the view later.
        setRootTag(view);
        // Runs last, after every field and the card link exist, so the first pass binds everything
        // and marks the card as a confirmation.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step, so a setter that runs during binding
        // raises fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderConfirmationV2 orderConfirmation = this.orderConfirmation;
        // Non-zero when bit 2 (new confirmation) or bit 4 (full refresh) is set; a change on the
        // card alone (bit 1) skips all of this and only flushes the card.
        long confirmationDirty = dirtyFlags & 6L;
        String titleText = null;
        boolean guestOrder = false;
        List giftCards;
        String orderNumber;
        String accountButtonText;
        int continueButtonVisibility;
        int giftCardsVisibility;
        int summaryCardVisibility;
        int emailInputVisibility;
        boolean hasShippingAddress;
        String emailAddress;
        CheckoutOrderSummaryV2 orderSummary;
        int messageVisibility;
        if (confirmationDirty != 0L) {
            boolean isGuestOrder;
            boolean emailUpdatesEnabled;
            AccountAddress shippingAddress;
            boolean factoryDirectOrder;
            boolean factoryDirectGroup;
            boolean hasCustomerName;
            // A null confirmation binds nulls, false values and hidden views, so the screen clears
            // rather than failing.
            if (orderConfirmation != null) {
                isGuestOrder = orderConfirmation.isGuestOrder();
                emailUpdatesEnabled = orderConfirmation.getEmailUpdatesEnabled();
                shippingAddress = orderConfirmation.getShippingAddress();
                emailAddress = orderConfirmation.getEmailAddress();
                orderSummary = orderConfirmation.getOrderSummary();
                giftCards = orderConfirmation.getGiftCards();
                orderNumber = orderConfirmation.getOrderNumber();
                factoryDirectOrder = orderConfirmation.isFactoryDirectOrder();
                factoryDirectGroup = orderConfirmation.getHasFactoryDirectGroup();
                hasCustomerName = DisplayTextUtilsKtKt.isNotEmptyText(orderConfirmation.getCustomerName());
            } else {
                giftCards = null;
                orderNumber = null;
                shippingAddress = null;
                emailAddress = null;
                orderSummary = null;
                hasCustomerName = false;
                isGuestOrder = false;
                emailUpdatesEnabled = false;
                factoryDirectOrder = false;
                factoryDirectGroup = false;
            }
            if (confirmationDirty != 0L) {
                // Example: a non-guest order adds 2176, which includes 0x800, so the
                // create-account text is read below; a guest order adds 4352, which lacks 0x800,
                // so that text stays null.
                dirtyFlags |= isGuestOrder ? 4352L : 2176L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= factoryDirectOrder ? 16384L : 8192L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= factoryDirectGroup ? 64L : 32L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasCustomerName ? 16L : 8L;
            }
            // Guest orders get "Sign In" on the secondary button, and all other orders get "Create
            // an Account".
            accountButtonText = isGuestOrder ? "Sign In" : "Create an Account";
            // Any non-null address counts, with no check of its fields.
            hasShippingAddress = shippingAddress != null;
            giftCardsVisibility = ViewUtilsKt.visibilityIfNotEmpty(giftCards);
            // 0 is View.VISIBLE and 8 is View.GONE; the schedule message shows only for a
            // factory-direct order.
            messageVisibility = factoryDirectOrder ? 0 : 8;
            // The password input shows only when the order has a factory-direct group.
            emailInputVisibility = factoryDirectGroup ? 0 : 8;
            // The continue button shows only when the customer name passes isNotEmptyText.
            continueButtonVisibility = hasCustomerName ? 0 : 8;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= !emailUpdatesEnabled ? 1024L : 512L;
            }
            // The summary card shows only when email updates are enabled.
            summaryCardVisibility = emailUpdatesEnabled ? 0 : 8;
            guestOrder = isGuestOrder;
        } else {
            giftCards = null;
            orderNumber = null;
            emailAddress = null;
            orderSummary = null;
            accountButtonText = null;
            continueButtonVisibility = 0;
            emailInputVisibility = 0;
            giftCardsVisibility = 0;
            summaryCardVisibility = 0;
            messageVisibility = 0;
            hasShippingAddress = false;
        }
        // Reads the managed verbiage only on the non-guest path marked by 0x800, so a guest order
        // never fetches it.
        String createAccountText = (dirtyFlags & 0x800L) != 0L
                ? ManagedVerbiage.CONFIRMATION_CREATE_ACCOUNT.getText()
                : null;
        long bindDirty = dirtyFlags & 6L;
        if (bindDirty != 0L) {
            // Guest orders take the title from the order_confirmation_guest_title string; other
            // orders take the managed create-account text.
            titleText = guestOrder ? mOldValue4.getResources().getString(R.string.order_confirmation_guest_title) : createAccountText;
        }
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(secondaryButton, accountButtonText);
            summaryCard.setVisibility(summaryCardVisibility);
            mOldValue2.setVisibility(giftCardsVisibility);
            // Binds the gift cards into table_pair_row rows under the variable name "pair"; the
            // list is null when no confirmation is set.
            DataBinderKt.bindListByVariable(mOldValue3, giftCards, R.layout.table_pair_row, "pair");
            TextViewBindingAdapter.setText(mOldValue4, titleText);
            TextViewBindingAdapter.setText(mOldValue5, emailAddress);
            TextViewBindingAdapter.setText(confirmationText, orderNumber);
            continueButton.setVisibility(continueButtonVisibility);
            password.setVisibility(emailInputVisibility);
            scheduleFdth.setVisibility(messageVisibility);
            // The card gets its variables here, before its own pending bindings run at the end of
            // this method.
            summaryCardBinding.setOrderSummary(orderSummary);
            summaryCardBinding.setHasShippingAddress(hasShippingAddress);
        }
        // Only invalidateAll() sets bit 4, so the card is marked as a read-only confirmation once per full
        // refresh, not on each new confirmation.
        if ((dirtyFlags & 4L) != 0L) {
            CheckoutSummaryCardBinding binding = summaryCardBinding;
            Boolean enabled = Boolean.TRUE;
            binding.setIsConfirmation(enabled);
            summaryCardBinding.setIsReadOnly(enabled);
        }
        // Runs on every pass, including one with only bit 1 set, so changes on the card are
        // applied in the same pass as this binding's.
        summaryCardBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the included card still has
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (summaryCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 or 2 is replaced; bit 4 still falls in
            // mask 6, so no view is skipped.
            mDirtyFlags = 4L;
        }
        // The card is invalidated too, so a full refresh covers both bindings.
        summaryCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included card binding; no other local field is handled.
        switch (localFieldId) {
            case 0:
                return onChangeSummaryCardbinding((CheckoutSummaryCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSummaryCardbinding(CheckoutSummaryCardBinding object, int fieldId) {
        // Only field id 0 on the card raises bit 1; any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the card follows the same lifecycle as this screen.
        summaryCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 52, the id that setOrderConfirmation reports, is accepted; any other id returns
        // false so the caller can tell the variable was not set.
        if (52 == variableId) {
            setOrderConfirmation((OrderConfirmationV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setOrderConfirmation(OrderConfirmationV2 orderConfirmation) {
        // The field is written before the flag is raised, so a pass started by the flag reads the
        // new model.
        this.orderConfirmation = orderConfirmation;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }
}
