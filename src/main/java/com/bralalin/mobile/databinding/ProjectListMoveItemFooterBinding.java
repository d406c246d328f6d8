/*
 * Gives typed access to the views of the move-or-copy sheet's footer row. The single inflate
 * overload inflates detached, adds the root itself only when asked, and hands it to bind. bind
 * looks up each child by id and throws on the first one missing from the layout. The constructor
 * only stores the references it is given.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the last row of the move or copy sheet: the button that opens the field for a new list, the
 * field with its create button, and the cancel button.
 */
public final class ProjectListMoveItemFooterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button otherButton;
    /**
     * A LinearLayout found under basic_text_input, held apart from the TextInputLayout in
     * projectQuickCreateEt and the createButton.
     */
    public final LinearLayout basicTextInput;
    public final TextInputLayout projectQuickCreateEt;
    public final Button createButton;
    public final Button cancelButton;

    public ProjectListMoveItemFooterBinding(LinearLayout rootView, Button otherButton, LinearLayout basicTextInput, TextInputLayout projectQuickCreateEt, Button createButton, Button cancelButton) {
        this.rootView = rootView;
        this.otherButton = otherButton;
        this.basicTextInput = basicTextInput;
        this.projectQuickCreateEt = projectQuickCreateEt;
        this.createButton = createButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProjectListMoveItemFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters here; the row joins the parent only through
        // the addView below.
        View root = inflater.inflate(R.layout.project_list_move_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in argument order, so when several ids are missing the exception names the
     * earliest in this list, other_button first.
     */
    public static ProjectListMoveItemFooterBinding bind(View rootView) {
        return new ProjectListMoveItemFooterBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.other_button),
                RequiredViews.find(rootView, R.id.basic_text_input),
                RequiredViews.find(rootView, R.id.project_quick_create_et),
                RequiredViews.find(rootView, R.id.create_button),
                RequiredViews.find(rootView, R.id.cancel_button));
    }
}
