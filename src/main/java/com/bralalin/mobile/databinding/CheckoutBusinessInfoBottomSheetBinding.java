/*
 * Gives the job info sheet typed access to its LinearLayout root, the job name or PO number field,
 * and its save and clear buttons. inflate builds the sheet, and bind finds the three children by
 * ID and stores them through the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the sheet that sets the order's job name or PO number: the field, its save and clear buttons.
 */
public final class CheckoutBusinessInfoBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout jobNamePoNumber;
    public final Button saveButton;
    public final Button clearJobInfoButton;

    public CheckoutBusinessInfoBottomSheetBinding(LinearLayout rootView, TextInputLayout jobNamePoNumber, Button saveButton, Button clearJobInfoButton) {
        this.rootView = rootView;
        this.jobNamePoNumber = jobNamePoNumber;
        this.saveButton = saveButton;
        this.clearJobInfoButton = clearJobInfoButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Forwards with a null parent and no attaching, so the root gets no layout parameters from a
     * container.
     */
    public static CheckoutBusinessInfoBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutBusinessInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_business_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutBusinessInfoBottomSheetBinding bind(View rootView) {
        // The save and clear buttons share a type, so they must keep the constructor's order. The
        // root cast to LinearLayout throws ClassCastException for any other root type.
        return new CheckoutBusinessInfoBottomSheetBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.job_name_po_number),
                RequiredViews.find(rootView, R.id.save_button),
                RequiredViews.find(rootView, R.id.clear_job_info_button));
    }
}
