/*
 * Holds the views of a layout whose root is a LinearLayout and which contains a RecyclerView with
 * id shipMethodList. bind() looks the list up under the given root and wraps both views.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

public final class CheckoutUpdateShipMethodBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView shipMethodList;

    public CheckoutUpdateShipMethodBinding(LinearLayout root,
                                           RecyclerView shipMethodList) {
        this.root = root;
        this.shipMethodList = shipMethodList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is cast to LinearLayout, so any other root type throws ClassCastException. If no
     * child has id shipMethodList, it throws NullPointerException instead of returning a partial
     * binding.
     */
    public static CheckoutUpdateShipMethodBinding bind(View rootView) {
        int id = R.id.shipMethodList;
        RecyclerView shipMethodList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (shipMethodList != null) {
            return new CheckoutUpdateShipMethodBinding((LinearLayout) rootView, shipMethodList);
        }
        // Puts the resource name into the error message so that the missing view can be told apart
        // from the other views.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
