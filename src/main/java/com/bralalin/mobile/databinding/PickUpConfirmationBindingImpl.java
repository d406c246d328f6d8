/*
 * Shows a pick-up session's spot number and keeps the nested footer in step with the session and
 * the view model. setSession sets bit 4, setViewModel sets bit 2, invalidateAll sets bit 8 and a
 * footer change sets bit 1. executeBindings forwards only the parts whose bits are set. The
 * footer's own pass runs at the end of every pass, so changes inside it are applied even when
 * nothing here is dirty.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bralalin.mobile.R;
import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.orders.model.PickUpSession;

public class PickUpConfirmationBindingImpl extends PickUpConfirmationBinding {
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_INDEX;
    public long dirtyFlags;
    public final TextView spotNumberView;

    static {
        // Five slots. The footer include sits at slot 2 under root slot 0. Slot 3 becomes
        // confirmImage, found by id.
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"order_pickup_footer"}, new int[]{2}, new int[]{R.layout.order_pickup_footer});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.pick_up_confirmation_image_view, 3);
        // Slot 4 becomes scrollview, found by id.
        sparseIntArray.put(R.id.scrollview, 4);
    }

    public PickUpConfirmationBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, INCLUDED_LAYOUTS, VIEW_ID_INDEX));
    }

    @Override
    public final void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderPickUpViewModel orderPickUpViewModel = this.viewModel;
        // Mask 10 covers bit 2 and the refresh bit 8, and the view model is passed to the footer
        // only when one of them is set.
        long j2 = j & 10;
        PickUpSession pickUpSession = this.session;
        // Mask 12 covers bit 4 and bit 8. For example, setSession alone gives 4, and 4 & 12 is
        // nonzero, so the spot number and the footer's session are rewritten while the view model
        // is not passed again.
        if ((j & 12) == 0 || pickUpSession == null) {
            // A null session writes null to both the spot view and the footer's session.
            str = null;
        } else {
            str = pickUpSession.getSpotNumber();
        }
        if ((12 & j) != 0) {
            this.footerBinding.setPickUpSession(pickUpSession);
            TextViewBindingAdapter.setText(this.spotNumberView, str);
        }
        if (j2 != 0) {
            this.footerBinding.setViewModel(orderPickUpViewModel);
        }
        this.footerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.footerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside both mask 10 and mask 12, so a full refresh sends both variables
            // to the footer.
            this.dirtyFlags = 8;
        }
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // A change reported by the observed footer sets bit 1, which neither mask covers, so only
        // the footer's own pass acts on it.
        if (i == 0) {
            OrderPickupFooterBinding orderPickupFooterBinding = (OrderPickupFooterBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable 112 sets the view model and 62 sets the session; any other id returns false so
        // the caller knows it was not taken.
        if (112 == i) {
            setViewModel((OrderPickUpViewModel) obj);
            return true;
        } else if (62 != i) {
            return false;
        } else {
            setSession((PickUpSession) obj);
            return true;
        }
    }

    private PickUpConfirmationBindingImpl(View view, Object[] objArr) {
        // Slot 1 is used twice: it is passed up as the focus view and kept below as
        // spotNumberView.
        super(null, view, (OrderPickupFooterBinding) objArr[2], (ImageView) objArr[3], (ScrollView) objArr[4], (View) objArr[1]);
        this.dirtyFlags = -1;
        OrderPickupFooterBinding orderPickupFooterBinding = this.footerBinding;
        if (orderPickupFooterBinding != null) {
            // Linking the footer back to this binding routes its rebind requests through this
            // screen's pass.
            orderPickupFooterBinding.mContainingBinding = this;
        }
        ((LinearLayout) objArr[0]).setTag((Object) null);
        TextView textView = (TextView) objArr[1];
        this.spotNumberView = textView;
        textView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setSession(PickUpSession pickUpSession) {
        this.session = pickUpSession;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public final void setViewModel(OrderPickUpViewModel orderPickUpViewModel) {
        this.viewModel = orderPickUpViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}
