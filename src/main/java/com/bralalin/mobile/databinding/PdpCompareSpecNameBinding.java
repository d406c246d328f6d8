package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the spec-name row. It holds the row's views and the current specName, which the
 * subclass updates through setSpecName.
 */
public abstract class PdpCompareSpecNameBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public String specName;
    public final FrameLayout specFrame;
    public final TextView specNameView;
    public final TableRow specRow;
    public final LinearLayout specLayout;

    public PdpCompareSpecNameBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, TableRow tableRow, FrameLayout frameLayout, TextView textView) {
        super(view, dataBindingComponent, 0);
        this.specLayout = linearLayout;
        this.specRow = tableRow;
        this.specFrame = frameLayout;
        this.specNameView = textView;
    }

    public abstract void setSpecName(String specName);
}
