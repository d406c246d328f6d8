/*
 * Keeps typed references to the views of one design_info entry. inflate creates the entry from the
 * layout, and bind casts the root to LinearLayout and resolves five texts and the edit button by
 * id. Instances do not change once built, and each call to bind looks the views up again.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one saved design of the design list: its application, date, number and name, the link to
 * its door and the button that edits it.
 */
public final class DesignInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView appName;
    public final TextView modifiedDate;
    public final TextView designNumber;
    public final TextView designName;
    public final TextView doorCreationDate;
    public final Button editDesignAction;

    public DesignInfoBinding(LinearLayout rootView, TextView appName, TextView modifiedDate, TextView designNumber, TextView designName, TextView doorCreationDate, Button editDesignAction) {
        this.rootView = rootView;
        this.appName = appName;
        this.modifiedDate = modifiedDate;
        this.designNumber = designNumber;
        this.designName = designName;
        this.doorCreationDate = doorCreationDate;
        this.editDesignAction = editDesignAction;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DesignInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation. Attaching is done separately by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.design_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DesignInfoBinding bind(View rootView) {
        // The five TextView arguments share one type, so their order must match the constructor's
        // appName, modifiedDate, designNumber, designName, doorCreationDate order, or texts land
        // in the wrong fields.
        return new DesignInfoBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.app_name),
                RequiredViews.find(rootView, R.id.modified_date),
                RequiredViews.find(rootView, R.id.design_number),
                RequiredViews.find(rootView, R.id.design_name),
                RequiredViews.find(rootView, R.id.door_creation_date),
                RequiredViews.find(rootView, R.id.edit_design_action));
    }
}
