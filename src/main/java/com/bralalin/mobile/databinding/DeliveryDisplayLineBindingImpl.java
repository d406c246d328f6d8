/*
 * Binds a DeliveryDisplayLine into a row with two text views. The constructor maps a three-slot
 * view array, keeps slot 1 as secondaryText, passes slot 2 to the superclass as displayText and
 * requests a full rebind. setVariable with id 37 stores the line and sets dirty bit 1.
 * executeBindings resolves the line's subtitle and title StringDescs against the root view's
 * Context and writes them to displayText and secondaryText.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.modelv2.DeliveryDisplayLine;

import dev.icerock.moko.resources.desc.StringDesc;

public class DeliveryDisplayLineBindingImpl extends DeliveryDisplayLineBinding {
    public final TextView secondaryText;
    public long dirtyFlags;

    public DeliveryDisplayLineBindingImpl(View view) {
        // 3 is the slot count: the root at 0 and the two text views at 1 and 2; no id table is
        // passed, so all three are placed from binding tags.
        this(view, ViewDataBinding.mapBindings(view, 3, null, null));
    }

    private DeliveryDisplayLineBindingImpl(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[2]);
        // Every bit is set here, but invalidateAll() at the end of the constructor replaces the
        // value with 2.
        this.dirtyFlags = -1;
        this.displayText.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[1];
        this.secondaryText = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock means a setVariable during the pass marks
        // the binding dirty again and schedules another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String displayValue = null;
        String secondaryValue = null;
        DeliveryDisplayLine deliveryDisplayLine = this.deliveryDisplayLine;
        if ((dirty & 3) != 0) {
            // A null line leaves both strings null, so both views are given null text;
            // StringDesc.toString needs a Context, taken from the root view.
            StringDesc valueDesc = deliveryDisplayLine != null ? deliveryDisplayLine.getSubtitle() : null;
            StringDesc labelDesc = deliveryDisplayLine != null ? deliveryDisplayLine.getTitle() : null;
            displayValue = valueDesc != null ? valueDesc.toString(getRoot().getContext()) : null;
            if (labelDesc != null) {
                secondaryValue = labelDesc.toString(getRoot().getContext());
            }
        }
        if ((dirty & 3) != 0) {
            // The subtitle goes through DataBinderKt.setTextValue and the title through the stock
            // text adapter; both run whether bit 1 or bit 2 triggered the pass.
            DataBinderKt.setTextValue(this.displayText, displayValue);
            TextViewBindingAdapter.setText(this.secondaryText, secondaryValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind sets bit 2, which satisfies the mask 3 in executeBindings().
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always false, since this binding observes no fields.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 37 is the only id accepted; setVariable(37, null) clears the line, and the next pass
        // writes null to both views.
        if (37 != i) {
            return false;
        }
        this.deliveryDisplayLine = (DeliveryDisplayLine) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
        return true;
    }
}
