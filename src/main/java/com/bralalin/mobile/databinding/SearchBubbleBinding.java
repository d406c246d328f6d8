package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Plain view binding over two buttons. The root is itself a button and is returned as the root
 * view.
 */
public final class SearchBubbleBinding implements ViewBinding {
    public SearchBubbleBinding(MaterialButton rootView, MaterialButton secondButton) {
        this.root = rootView; this.secondButton = secondButton; }
    public final MaterialButton root;
    public final MaterialButton secondButton;
    @Override public final View getRoot() {
        return root; }
}
