/*
 * Binds a FileDetail's title into a layout whose root is a single TextView. setVariable with id 23
 * stores the detail and sets bit 1, and invalidateAll sets bit 2. executeBindings takes and clears
 * the flags under the lock and sets the text when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.bralalin.products.model.FileDetail;

public class DocumentCellBindingImpl extends DocumentCellBinding {
    public final TextView titleText;
    public long dirtyFlags;

    public DocumentCellBindingImpl(View view) {
        // One slot, the root, which is also titleText.
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private DocumentCellBindingImpl(View view, Object[] objArr) {
        super(view, null, 0);
        this.dirtyFlags = -1;
        TextView textView = (TextView) objArr[0];
        this.titleText = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileDetail fileDetail = this.fileDetail;
        // The title is read only when bit 1 or bit 2 is set and the detail is non-null; a null
        // detail writes null text.
        String title = (dirty & 3) != 0 && fileDetail != null ? fileDetail.getTitle() : null;
        // A pass with neither bit set leaves the view untouched.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 23 is the only id accepted; null is accepted, and a non-null object that is not a
        // FileDetail throws ClassCastException.
        if (23 == i) {
            this.fileDetail = (FileDetail) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(23);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }
}
