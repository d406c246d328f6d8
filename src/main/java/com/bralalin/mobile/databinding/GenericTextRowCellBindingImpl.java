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
        this(view, ViewDataBinding.o(view, 1, null, null));
    }

    private GenericTextRowCellBindingImpl(View view, Object[] bindings) {
        super(view, null, 0);

        // Stays -1 until m() below sets 2, so the first e() both restyles and writes the text.
        dirtyFlags = -1L;

        this.textView = (TextView) bindings[0];
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        m();
    }

    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        CharSequence text = this.text;

        // Bit 2 comes only from m() and bit 1 only from u(96). A full rebind (2) restyles and sets
        // the text; a new text (1) only sets the text.
        long move2 = flags & 2L;
        long move1 = flags & 3L;

        if (move2 != 0L) {
            DataBinderKt.applyTextStyle(textView);
        }
        if (move1 != 0L) {
            TextViewBindingAdapter.d(textView, text);
        }
    }

    @Override
    public final boolean p(int id, int field, Object object) {
        return false;
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        r();
    }

    @Override
    public final boolean u(int variableId, Object object) {
        boolean handled = false;
        // Any other id leaves the flags untouched and returns false.
        if (96 == variableId) {
            this.text = (java.lang.CharSequence) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            c(96);
            r();
            handled = true;
        }
        return handled;
    }
}
