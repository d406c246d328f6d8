/*
 * Abstract data binding base for a table row that shows one TablePair, kept in mTablePair and
 * supplied through setTablePair.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.utils.TablePair;

public abstract class TablePairRowBinding extends ViewDataBinding {
    public TablePair mTablePair;

    public TablePairRowBinding(View _root, Object _bindingComponent, int _localFieldCount) {
        super(_root, _bindingComponent, _localFieldCount);
    }

    public abstract void setTablePair(TablePair tablePair);
}
