/*
 * Binds one shipping-option cell: a single TextView whose text comes from a GetItTypeDisplay and
 * whose end drawable shows a fixed icon when showIcon is true. setVariable stores a value, ORs its
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the view properties whose mask is hit.
 */
package com.bralalin.mobile.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import core.bralalin.cart.model.GetItTypeDisplay;

public class CartShippingCellBindingImpl extends CartShippingCellBinding {
    // Dirty bits: 1 = getItType, 2 = showIcon, 4 = invalidate all
    public long mDirtyFlags;
    public final TextView textView;

    public CartShippingCellBindingImpl(View view) {
        super(view, (Object) null, 0);
        // Overwritten by invalidateAll() below with 4, which falls in both masks, so the first executeBindings() binds both
        // text and icon.
        this.mDirtyFlags = -1;
        // The layout maps one bound view, and index 0 of that array is cast to TextView, so the
        // cell's bound view must be a TextView.
        this.textView = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
        this.textView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GetItTypeDisplay currentGetItType = this.getItType;
        boolean currentShowIcon = this.showIcon;
        Drawable drawable = null;
        // Mask 5 is getItType or invalidate-all; a null getItType yields null text, which clears
        // the label.
        String displayText = ((dirtyFlags & 5) == 0 || currentGetItType == null) ? null : currentGetItType.getDisplayText();
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= currentShowIcon ? 16 : 8;
            }
            // When showIcon is false the drawable stays null, so setDrawableEnd removes any icon
            // set earlier. For example setVariable(81, true) sets bit 2 only: mask 6 is hit and
            // the icon is loaded, while mask 5 is not, so the text is left as it was.
            if (currentShowIcon) {
                drawable = AppCompatResources.getDrawable(this.textView.getContext(), R.drawable.cart_shipping_selected_icon);
            }
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.textView, displayText);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.textView, drawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so changes arrive only through setVariable.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Ids 85 and 81 route to getItType and showIcon; any other id stores nothing and returns
        // false.
        if (85 == variableId) {
            this.getItType = (GetItTypeDisplay) value;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(85);
            requestRebind();
            handled = true;
        } else if (81 != variableId) {
            handled = false;
        } else {
            // Unboxing means a null value here throws NullPointerException, so the value must be a
            // non-null Boolean.
            this.showIcon = ((Boolean) value).booleanValue();
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(81);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
