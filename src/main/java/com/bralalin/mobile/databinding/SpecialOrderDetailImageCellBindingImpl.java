package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.products.model.BaseProduct;

public class SpecialOrderDetailImageCellBindingImpl extends SpecialOrderDetailImageCellBinding {

    public long dirtyFlags;

    public SpecialOrderDetailImageCellBindingImpl(View view) {
        this(view, ViewDataBinding.o(view, 2, null, null));
    }

    private SpecialOrderDetailImageCellBindingImpl(View view, Object[] bindings) {
        // Slot 0 is the root MaterialCardView and slot 1 the product image.
        super(null, view, (ImageView) bindings[1]);

        dirtyFlags = -1L;

        ((MaterialCardView) bindings[0]).setTag(null);
        this.productImage.setTag(null);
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
        core.bralalin.products.model.BaseProduct product = this.product;

        String imagePath = null;
        String accessibleTitle = null;
        // Bit 1 comes from u(7) and bit 2 from m(). Either one resets the image and its
        // description.
        long move1 = flags & 3L;

        if (move1 != 0L) {
            // A null product passes a null path to loadImage and a null description.
            if (product != null) {
                accessibleTitle = product.getAccessibleTitle();
                imagePath = product.getImagePath();
            }
        }
        if (move1 != 0L) {
            if (ViewDataBinding.m >= 4) {
                productImage.setContentDescription(accessibleTitle);
            }
            DataBinderKt.setImageUrl(productImage, imagePath, null);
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
        // Other ids return false and leave the flags untouched.
        if (7 == variableId) {
            this.product = (core.bralalin.products.model.BaseProduct) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            c(7);
            r();
            handled = true;
        }
        return handled;
    }
}
