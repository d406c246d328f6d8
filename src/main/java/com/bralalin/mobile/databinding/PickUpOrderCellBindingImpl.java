/*
 * Fills an order row with the order's full PO number and an "Ordered on" date line. setOrder sets
 * bit 1 and invalidateAll sets bit 2, and executeBindings writes both texts when either bit is
 * set. The checkbox, the product image and the product list are located in the layout but not
 * bound here.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import core.bralalin.orders.model.PickUpOrder;

import unnamed.ValueUtils;

public class PickUpOrderCellBindingImpl extends PickUpOrderCellBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final TextView orderDateView;
    public long dirtyFlags;

    static {
        // Four id-only slots: 3 orderRow, 4 selectCheckBox, 5 the product image, 6 orderProducts.
        VIEW_ID_INDEX.put(R.id.pick_up_order_cell_relative_layout, 3);
        VIEW_ID_INDEX.put(R.id.pick_up_order_cell_material_check_box, 4);
        VIEW_ID_INDEX.put(R.id.view_2131427704, 5);
        VIEW_ID_INDEX.put(R.id.pick_up_order_cell_recycler_view, 6);
    }

    public PickUpOrderCellBindingImpl(View view) {
        // Seven slots and no includes: 0 is the LinearLayout root, 1 the PO text, 2 the date text,
        // and 3 to 6 the id-only views.
        this(view, ViewDataBinding.mapBindings(view, 7, (IncludedLayouts) null, VIEW_ID_INDEX));
    }

    @Override
    public final void executeBindings() {
        String str;
        String str2;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PickUpOrder pickUpOrder = this.order;
        if ((j & 3) != 0) {
            // A null order makes both values null, and the date is still passed through
            // concatStrings below.
            if (pickUpOrder != null) {
                str2 = pickUpOrder.getOrderDate();
                str = pickUpOrder.getFullPo();
            } else {
                str2 = null;
                str = null;
            }
            // The prefix is joined here, so orderDateView shows the label and the date together,
            // for example "Ordered on " followed by the order's date string.
            str2 = ValueUtils.concatStrings("Ordered on ", str2);
        } else {
            str2 = null;
            str = null;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.poNumberView, str);
            TextViewBindingAdapter.setText(this.orderDateView, str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 61 is accepted; the cast fails for anything that is not a PickUpOrder,
        // while null is allowed.
        if (61 != i) {
            return false;
        }
        setOrder((PickUpOrder) obj);
        return true;
    }

    private PickUpOrderCellBindingImpl(View view, Object[] objArr) {
        super(null, view, (RelativeLayout) objArr[3], (MaterialCheckBox) objArr[4], (TextView) objArr[1], (RecyclerView) objArr[6]);
        ImageView productImage = (ImageView) objArr[5];
        // All bits stay set only until invalidateAll below narrows them to bit 2 for the first
        // pass.
        this.dirtyFlags = -1;
        this.poNumberView.setTag((Object) null);
        ((LinearLayout) objArr[0]).setTag((Object) null);
        TextView textView = (TextView) objArr[2];
        this.orderDateView = textView;
        textView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setOrder(PickUpOrder pickUpOrder) {
        // Bit 1 lies inside mask 3, so any new order, null included, rewrites both texts on the
        // next pass.
        this.order = pickUpOrder;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }
}
