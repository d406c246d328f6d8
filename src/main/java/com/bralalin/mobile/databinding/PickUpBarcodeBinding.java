/*
 * Declares the views and the view-model variable of the pick_up_barcode layout, including a nested
 * footer binding and a MapView. It also gives static helpers that inflate or bind that layout
 * through DataBindingUtil. The subclass fills the barcode images, labels and footer from the view
 * model, while the view fields here are set once in the constructor.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.maps.MapView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

public abstract class PickUpBarcodeBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView barcodeImage;
    public final ImageView backImage;
    public final ImageView shareImage;
    public final OrderPickupFooterBinding footerBinding;
    public final Button doneButton;
    public final Button closeButton;
    /** The map of the pick-up store. */
    public final MapView map;
    /**
     * Set through setViewModel so that a rebind is scheduled; writing the field directly marks
     * nothing dirty.
     */
    public OrderPickUpViewModel viewModel;

    /**
     * The arguments come in a different order from the fields: the three ImageViews arrive as
     * barcode, share and back, and the two Buttons as done and close.
     */
    public PickUpBarcodeBinding(DataBindingComponent dataBindingComponent, View view, OrderPickupFooterBinding orderPickupFooterBinding, Button button, ImageView imageView, Button button2, ImageView imageView2, ImageView imageView3, MapView map) {
        // The final 1 reserves one observed slot, which the subclass uses to watch the included
        // footer binding.
        super(view, dataBindingComponent, 1);
        this.map = map;
        this.footerBinding = orderPickupFooterBinding;
        this.doneButton = button;
        this.barcodeImage = imageView;
        this.closeButton = button2;
        this.shareImage = imageView2;
        this.backImage = imageView3;
    }

    public abstract void setViewModel(OrderPickUpViewModel viewModel);

    public static PickUpBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pick_up_barcode, root, attachToRoot);
    }

    public static PickUpBarcodeBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pick_up_barcode, null, false);
    }

    public static PickUpBarcodeBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.pick_up_barcode);
    }
}
