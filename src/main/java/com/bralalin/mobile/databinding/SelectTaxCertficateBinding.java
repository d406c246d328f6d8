/*
 * Plain view binding for the certificate picker. bind casts the given root to MaterialCardView and
 * finds the list by id, and getRoot hands back that card.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;

/**
 * View binding whose root is the card view, with the list of certificates in it.
 */
public final class SelectTaxCertficateBinding implements ViewBinding {

    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;

    public SelectTaxCertficateBinding(MaterialCardView cardView, RecyclerView list) {
        this.cardView = cardView;
        this.recyclerView = list;
    }

    /**
     * The root passed in must itself be a MaterialCardView, or the cast throws ClassCastException.
     */
    public static SelectTaxCertficateBinding bind(View rootView) {
        return new SelectTaxCertficateBinding((MaterialCardView) rootView, RequiredViews.find(rootView, R.id.recycler_view));
    }

    @Override
    public final View getRoot() {
        return cardView;
    }
}
