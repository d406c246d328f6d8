/*
 * Caches the widgets of one fio_table_row_container row. inflate builds it with or without a
 * parent, and bind casts the root to LinearLayout and finds the image, the title, price and
 * installed texts, the spinner and the check box by id. The one-argument inflate gives no parent,
 * so the row gets no layout params until it is added somewhere.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of a factory-installed option row: the option's image, title and price, the picker of the group's options, the check box that has it installed and the installed label.
 */
public final class FioTableRowContainerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView optionImage;
    public final TextView titleText;
    public final TextView priceText;
    public final Spinner optionSpinner;
    public final CheckBox installedCheckbox;
    public final TextView installedText;

    public FioTableRowContainerBinding(LinearLayout rootView, ImageView optionImage, TextView titleText, TextView priceText, Spinner optionSpinner, CheckBox installedCheckbox, TextView installedText) {
        this.rootView = rootView;
        this.optionImage = optionImage;
        this.titleText = titleText;
        this.priceText = priceText;
        this.optionSpinner = optionSpinner;
        this.installedCheckbox = installedCheckbox;
        this.installedText = installedText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FioTableRowContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FioTableRowContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is withheld from the inflater and applied by addView below, which
        // requires parent to be non-null when it is true.
        View root = inflater.inflate(R.layout.fio_table_row_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FioTableRowContainerBinding bind(View rootView) {
        // Three TextView arguments (title, price, installed) share a type, so their order must
        // match the constructor's, or the texts are swapped silently.
        return new FioTableRowContainerBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.option_image),
                RequiredViews.find(rootView, R.id.title_text),
                RequiredViews.find(rootView, R.id.price_text),
                RequiredViews.find(rootView, R.id.option_spinner),
                RequiredViews.find(rootView, R.id.installed_checkbox),
                RequiredViews.find(rootView, R.id.installed_text));
    }
}
