/*
 * Renders the htmlText variable into one TextView as spanned text. setVariable stores the string,
 * sets bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings reads and clears
 * the mask, converts and sets the text when either bit is set, and turns on link movement only for
 * a full invalidate.
 */
package com.bralalin.mobile.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.utils.HtmlUtilsJvm;

public class RebateDisclaimerBindingImpl extends RebateDisclaimerBinding {
    public long dirtyFlags;
    public final TextView disclaimerView;

    public RebateDisclaimerBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(root, 1, null, null));
    }

    private RebateDisclaimerBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(root, bindingComponent, 0);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) bindings[0];
        this.disclaimerView = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String htmlText2 = this.htmlText;
        // Mask 3 covers both bits. After only setVariable the mask is 1, so the text is replaced
        // but link movement is not applied again.
        long j = dirtyFlags & 3;
        // The conversion result goes straight to setText, even when it is null.
        Spanned disclaimerViewandroidTextSpannedableText = j != 0 ? HtmlUtilsJvm.toSpannedOrNull(htmlText2) : null;
        if ((dirtyFlags & 2) != 0) {
            DataBinderKt.setLinkMovementEnabled(this.disclaimerView, true);
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.disclaimerView, disclaimerViewandroidTextSpannedableText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Id 20 is the only accepted variable, and a value that is not a String fails the cast.
        if (20 != variableId) {
            return false;
        }
        this.htmlText = (String) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
        return true;
    }
}
