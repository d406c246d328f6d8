/*
 * View binding for a single filter bubble button, in which the root and secondButton fields hold
 * the same MaterialButton.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.button.MaterialButton;

public final class SearchBubbleBinding implements ViewBinding {
    /**
     * Both arguments are stored as given; inflate supplies one button for both.
     */
    public SearchBubbleBinding(MaterialButton rootView, MaterialButton secondButton) {
        this.root = rootView; this.secondButton = secondButton; }
    public final MaterialButton root;
    public final MaterialButton secondButton;
    @Override public final View getRoot() {
        return root; }

    /** Inflates one filter bubble (layout search_bubble): a single button, which is also the one that is tapped. */
    public static SearchBubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout root must be a MaterialButton or the cast throws ClassCastException.
        // Inflating with the parent but without attaching lets the button take the parent's layout
        // parameters.
        MaterialButton button = (MaterialButton) inflater.inflate(R.layout.search_bubble, parent, false);
        if (attachToParent) {
            parent.addView(button);
        }
        return new SearchBubbleBinding(button, button);
    }
}
