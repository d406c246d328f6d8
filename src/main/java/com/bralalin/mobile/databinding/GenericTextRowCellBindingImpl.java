/*
 * Binds a single text view from the text field. setVariable(96) stores the text and sets bit 1,
 * and invalidateAll() sets bit 2. executeBindings() reads and clears the flags under the lock
 * before it touches the view. Only a full invalidation applies the shared text style, while either
 * bit rewrites the text.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

public class GenericTextRowCellBindingImpl extends GenericTextRowCellBinding {

    public long dirtyFlags;

    public final TextView textView;

    public GenericTextRowCellBindingImpl(View view) {
        // Only one slot, the root text view, is mapped, with no includes and no id lookups.
        this(view, ViewDataBinding.mapBindings(view, 1, null, null));
    }

    private GenericTextRowCellBindingImpl(View view, Object[] bindings) {
        super(view, null, 0);

        // Stays -1 until invalidateAll() below sets 2, so the first executeBindings() both restyles and writes the text.
        dirtyFlags = -1L;

        this.textView = (TextView) bindings[0];
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setVariable() that arrives
            // during the view writes sets a fresh bit and causes another pass, rather than being
            // lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CharSequence text = this.text;

        // Bit 2 comes only from invalidateAll() and bit 1 only from setVariable(96). A full rebind (2) restyles and sets
        // the text; a new text (1) only sets the text.
        long move2 = flags & 2L;
        // The first pass after construction sees 2, because invalidateAll() overwrote the -1. If
        // both bits are set (flags 3), move2 is 2 and move1 is 3, so both branches run.
        long move1 = flags & 3L;

        if (move2 != 0L) {
            DataBinderKt.applyTextStyle(textView);
        }
        if (move1 != 0L) {
            TextViewBindingAdapter.setText(textView, text);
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
    public final boolean setVariable(int variableId, Object object) {
        boolean handled = false;
        if (96 == variableId) {
            this.text = (java.lang.CharSequence) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Notifies any property-change callbacks registered on this binding that field 96
            // changed, before the rebind is scheduled.
            notifyPropertyChanged(96);
            requestRebind();
            handled = true;
        }
        // Any other id returns false and leaves the flags untouched.
        return handled;
    }
}
