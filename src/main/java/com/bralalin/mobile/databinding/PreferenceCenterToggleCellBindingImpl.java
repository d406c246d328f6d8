/*
 * Binds a toggle row from one subscription: a switch, a name, a description, and an option list
 * shown only while the switch is on. setVariable(91) stores the subscription and sets bit 1, and
 * invalidateAll() sets bit 2. executeBindings() reads and clears the flags under the lock, works
 * out the switch state, list visibility and row title, then writes all four views. A subscription
 * with no display name, or no subscription at all, is titled "Unsubscribe All".
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bralalin.mobile.R;

import core.bralalin.preferencecenter.model.Subscription;

public class PreferenceCenterToggleCellBindingImpl extends PreferenceCenterToggleCellBinding {

    public long dirtyFlags;

    public final TextView descriptionText;

    public PreferenceCenterToggleCellBindingImpl(View view) {
        // Five slots are mapped: 0 is the root layout, 1 the switch, 2 the name, 3 the description
        // and 4 the option list.
        this(view, ViewDataBinding.mapBindings(view, 5, null, null));
    }

    private PreferenceCenterToggleCellBindingImpl(View view, Object[] bindings) {
        // The parent takes the list, name and switch, so indexes 4, 2 and 1 are passed; the
        // description in slot 3 is kept in this class instead.
        super(null, view, (RecyclerView) bindings[4], (TextView) bindings[2], (SwitchMaterial) bindings[1]);

        dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.optionList.setTag(null);
        this.nameText.setTag(null);
        this.toggleSwitch.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Subscription subscription = this.subscription;
        String displayDescription = null;
        // isOn defaults to false, so a null subscription unchecks the switch and hides the list.
        boolean isOn = false;
        String displayName = null;
        boolean unsubscribeAll = false;
        int listVisibility = 0;
        long move1 = flags & 3L;

        if (move1 != 0L) {
            if (subscription != null) {
                isOn = subscription.isOn();
                displayName = subscription.getDisplayName();
                displayDescription = subscription.getDisplayDescription();
            }
            if (move1 != 0L) {
                flags |= isOn ? 32L : 16L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the option list is shown only while the
            // subscription is on.
            listVisibility = isOn ? 0 : 8;
            // A subscription without a name is shown as the "Unsubscribe All" row
            if (displayName == null) {
                unsubscribeAll = true;
            }
            if ((flags & 3L) != 0L) {
                flags |= unsubscribeAll ? 8L : 4L;
            }
        }

        // A subscription named "Weekly" yields "Weekly", while a null name or null subscription
        // yields "Unsubscribe All". When neither bit 1 nor bit 2 is set the title stays null, but
        // the writes below are then skipped as well.
        String tValue = (flags & 3L) != 0L ? unsubscribeAll ? "Unsubscribe All" : displayName : null;
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, displayDescription);
            optionList.setVisibility(listVisibility);
            TextViewBindingAdapter.setText(nameText, tValue);
            // Checking first skips the call when the switch already shows the subscription's
            // state, so a rebind leaves an unchanged switch alone.
            if (toggleSwitch.isChecked() != isOn) {
                this.toggleSwitch.setChecked(isOn);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int id, int field, Object object) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableIndex, Object object) {
        boolean handled = false;
        // Any other id returns false and does not schedule a rebind.
        if (91 == variableIndex) {
            this.subscription = (Subscription) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(91);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
