package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding whose root is the card view. Only the card is kept as a field.
 */
public final class SelectTaxCertficateBinding implements ViewBinding {

    public final MaterialCardView cardView;

    public SelectTaxCertficateBinding(MaterialCardView cardView, RecyclerView list) {
        this.cardView = cardView;
    }

    @Override
    public final View getRoot() {
        return cardView;
    }
}
