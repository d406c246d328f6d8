/*
 * Abstract data binding for one bargain tile. It holds the tile's five bound views plus the two
 * inputs, select and disabled, that the concrete binding reads when it runs. inflate goes through
 * the library's inflateInternal with no binding component, so the class registered for the layout
 * is created.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import core.bralalin.search.model.SelectDTO;

public abstract class SearchBargainContainerBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    /**
     * Written by the concrete class's setVariable; assigning the field directly raises no change
     * flag, so no rebind follows.
     */
    public SelectDTO select;
    /**
     * When true, the tile's container is made unclickable on the next pass.
     */
    public boolean disabled;
    public final TextView limitedTimeOfferView;
    public final ImageView imageView;
    public final TextView priceView;
    public final TextView youSaveView;
    public final TextView titleView;
    /**
     * The argument order is limitedTimeOfferView, imageView, priceView, youSaveView, titleView,
     * and each is stored in the field of the same name.
     */
    public SearchBargainContainerBinding(DataBindingComponent bindingComponent, View root, TextView limitedTimeOfferView, ImageView imageView, TextView priceView, TextView youSaveView, TextView titleView) {
        super(root, bindingComponent, defaultFlag); this.limitedTimeOfferView = limitedTimeOfferView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.youSaveView = youSaveView;
        this.titleView = titleView;
    }

    /** Inflates one bargain tile (layout search_bargain_container). */
    public static SearchBargainContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_bargain_container, parent, attachToParent, null);
    }

}
