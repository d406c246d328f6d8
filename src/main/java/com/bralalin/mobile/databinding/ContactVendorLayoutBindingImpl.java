/*
 * Shows an order's number and the contact's company, and shows or hides the comments field, the
 * email field and the action button depending on whether the contact is a hauler and whether the
 * result has a guest email. setOrderTrackerResult stores the result, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock and works out all texts and visibilities in one pass. It records each branch it
 * takes in higher dirty bits before applying everything to the views.
 */
package com.bralalin.mobile.databinding;

import core.utils.TextUtilsKt;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.view.ViewUtilsKt;

import core.bralalin.orders.model.Contact;
import core.bralalin.orders.model.OrderTrackerResult;

public class ContactVendorLayoutBindingImpl extends ContactVendorLayoutBinding {
    public final TextView mboundView1;
    public final TextView mboundView2;

    public ContactVendorLayoutBindingImpl(View root) {
        // Seven slots: 0 is the LinearLayout root, 1 is a TextView whose visibility follows the
        // company, 2 is the company text, 3 is the order number, 4 is the email layout, 5 is the
        // comments layout and 6 is the button.
        this(root, ViewDataBinding.mapBindings(root, 7, null, null));
    }

    private ContactVendorLayoutBindingImpl(View root, Object[] bindings) {
        // The base constructor takes comments, email, order number and button in that order, which
        // is why the slots go 5, 4, 3, 6.
        super(null, root
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[3]
            , (Button) bindings[6]
            );
        this.actionButton.setTag(null);
        this.comments.setTag(null);
        this.email.setTag(null);
        LinearLayout _bindingComponent = (LinearLayout) bindings[0];
        _bindingComponent.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.orderNumberView.setTag(null);
        setRootTag(root);
        // The first pass runs with no result, and the comments and button come out visible because
        // a missing contact counts as not a hauler.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 51 is accepted, through setOrderTrackerResult; any other id returns false.
        if (51 == variableId) {
            setOrderTrackerResult((OrderTrackerResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setOrderTrackerResult(OrderTrackerResult OrderTrackerResult) {
        this.mOrderTrackerResult = OrderTrackerResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter called afterwards marks them
        // again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderTrackerResult orderTrackerResult = mOrderTrackerResult;
        // Bits 0x1 and 0x2 both mean the result may have changed, so either one triggers the full
        // recompute below.
        long resultDirty = dirtyFlags & 3L;
        String noGuestEmail = null;
        int haulerLayoutVisibility = 0;
        String orderTrackerResultOrderNumber;
        boolean orderTrackerResultContactIsHauler;
        String orderTrackerResultContactCompany;
        int nonHaulerVisibility;
        int companyVisibility;
        if (resultDirty != 0L) {
            Contact orderTrackerResultContact;
            if (orderTrackerResult != null) {
                // read orderTrackerResult.orderNumber
                orderTrackerResultOrderNumber = orderTrackerResult.getOrderNumber();
                // read orderTrackerResult.contact
                orderTrackerResultContact = orderTrackerResult.getContact();
            } else {
                orderTrackerResultOrderNumber = null;
                orderTrackerResultContact = null;
            }
            // A missing result or contact is treated as a non-hauler with no company.
            if (orderTrackerResultContact != null) {
                // read orderTrackerResult.contact.isHauler
                orderTrackerResultContactIsHauler = orderTrackerResultContact.isHauler();
                // read orderTrackerResult.contact.company
                orderTrackerResultContactCompany = orderTrackerResultContact.getCompany();
            } else {
                orderTrackerResultContactCompany = null;
                orderTrackerResultContactIsHauler = false;
            }
            if (resultDirty != 0L) {
                // Records the branch taken: 136 sets bits 0x80 and 0x8 for a hauler, and 68 sets
                // 0x40 and 0x4 otherwise. Only bit 0x4 is read again, to decide whether the guest
                // email is looked at.
                dirtyFlags |= orderTrackerResultContactIsHauler ? 136L : 68L;
            }
            if (orderTrackerResultContactIsHauler) {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. The value goes to both the comments
                // layout and the action button, so for a hauler they are hidden but keep their
                // space.
                nonHaulerVisibility = 4;
            } else {
                nonHaulerVisibility = 0;
            }
            // The company label's visibility comes from the company string through
            // ViewUtilsKt.visibilityFor; its text goes to the other TextView.
            companyVisibility = ViewUtilsKt.visibilityFor(orderTrackerResultContactCompany);
        } else {
            orderTrackerResultOrderNumber = null;
            orderTrackerResultContactCompany = null;
            nonHaulerVisibility = 0;
            orderTrackerResultContactIsHauler = false;
            companyVisibility = 0;
        }
        // the guest email is only checked for non-hauler contacts
        boolean hideHaulerLayout;
        if ((4L & dirtyFlags) != 0L) {
            // When the result itself is null, hasText is given noGuestEmail, which is null.
            hideHaulerLayout = TextUtilsKt.hasText(orderTrackerResult != null ? orderTrackerResult.getGuestEmail() : noGuestEmail);
        } else {
            hideHaulerLayout = false;
        }
        long resultStillDirty = dirtyFlags & 3L;
        if (resultStillDirty != 0L) {
            // A hauler always hides the email layout, whatever the guest email holds.
            if (orderTrackerResultContactIsHauler) {
                hideHaulerLayout = true;
            }
            if (resultStillDirty != 0L) {
                // Records this branch in bit 0x20 or 0x10; nothing later reads those bits.
                dirtyFlags |= hideHaulerLayout ? 32L : 16L;
            }
            if (hideHaulerLayout) {
                // 8 is View.GONE. Worked cases: a hauler gets the email layout GONE; a non-hauler
                // whose guest email hasText accepts gets GONE; a non-hauler whose guest email
                // hasText rejects keeps 0, visible.
                haulerLayoutVisibility = 8;
            }
        }
        // Every view is written on any dirty pass, including the null case, so values from an
        // earlier result never linger.
        if ((dirtyFlags & 3L) != 0L) {

            this.comments.setVisibility(nonHaulerVisibility);
            this.email.setVisibility(haulerLayoutVisibility);
            this.mboundView1.setVisibility(companyVisibility);
            DataBinderKt.setTextValue(this.mboundView2, orderTrackerResultContactCompany);
            TextViewBindingAdapter.setText(this.orderNumberView, orderTrackerResultOrderNumber);
            this.actionButton.setVisibility(nonHaulerVisibility);
        }
    }
    /**
     * The all-ones starting value counts as pending until the constructor's invalidateAll sets
     * 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderTrackerResult
        flag 1 (0x2L): null
    flag mapping end*/
}
