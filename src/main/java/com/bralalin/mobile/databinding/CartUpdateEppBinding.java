/*
 * Wraps the cart_update_epp layout, a MaterialCardView holding a close ImageButton and a
 * RecyclerView, giving typed access to both children.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CartUpdateEppBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageButton close;
    public final RecyclerView recyclerView;

    public CartUpdateEppBinding(MaterialCardView materialCardView, ImageButton imageButton, RecyclerView recyclerView) {
        this.rootView = materialCardView;
        this.close = imageButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static CartUpdateEppBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs to cast to MaterialCardView; attaching is then done by hand.
        View root = inflater.inflate(com.bralalin.mobile.R.layout.cart_update_epp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartUpdateEppBinding bind(View rootView) {
        // Children are looked up by id under the root; the root itself must be a MaterialCardView
        // or the cast fails.
        return new CartUpdateEppBinding((MaterialCardView) rootView, RequiredViews.find(rootView, com.bralalin.mobile.R.id.close), RequiredViews.find(rootView, com.bralalin.mobile.R.id.recycler_view));
    }
}
