package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the Epp update card. getRoot returns the MaterialCardView given first to the
 * constructor.
 */
public final class CartUpdateEppBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public CartUpdateEppBinding(MaterialCardView materialCardView, ImageButton imageButton, RecyclerView recyclerView) {
        this.rootView = materialCardView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
