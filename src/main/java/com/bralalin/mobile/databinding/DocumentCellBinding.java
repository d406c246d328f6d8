/*
 * Abstract data binding base for a document cell; it holds the FileDetail variable that a
 * generated subclass reads to fill in its title.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.FileDetail;

public abstract class DocumentCellBinding extends ViewDataBinding {
    public FileDetail fileDetail;

    public DocumentCellBinding(View view, Object obj, int i) {
        super(view, obj, i);
    }
}
