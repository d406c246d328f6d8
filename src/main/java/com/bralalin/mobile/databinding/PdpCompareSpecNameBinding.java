/*
 * Declares the views and the specName variable of the pdp_compare_spec_name layout, and gives
 * static helpers that inflate or bind that layout through DataBindingUtil, which returns the
 * generated subclass. The four view fields are set once by the constructor, and specName is
 * changed through the abstract setter so the subclass can schedule a rebind.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PdpCompareSpecNameBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public String specName;
    public final FrameLayout specFrame;
    public final TextView specNameText;
    public final TableRow specRow;
    public final LinearLayout specBackgroundLayout;

    public PdpCompareSpecNameBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, TableRow tableRow, FrameLayout frameLayout, TextView textView) {
        // The final 0 is the number of observable fields this binding watches, so nothing inside
        // specName is observed.
        super(view, dataBindingComponent, 0);
        this.specBackgroundLayout = linearLayout;
        this.specRow = tableRow;
        this.specFrame = frameLayout;
        this.specNameText = textView;
    }

    public abstract void setSpecName(String specName);

    public static PdpCompareSpecNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.pdp_compare_spec_name, parent, attachToParent);
    }

    /**
     * Inflates with no parent and unattached, so no parent layout params are applied and the
     * caller must add the root itself.
     */
    public static PdpCompareSpecNameBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pdp_compare_spec_name, null, false);
    }

    public static PdpCompareSpecNameBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.pdp_compare_spec_name);
    }
}
