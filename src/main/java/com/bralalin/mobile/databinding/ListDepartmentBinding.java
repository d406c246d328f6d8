/*
 * Holds the list_department row's root and its three child views, which are looked up once when
 * the row is inflated. The constructor is private and there is no bind, so inflate is the only way
 * to get an instance.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of list_department: a department's name with its e-mail and call buttons.
 */
public final class ListDepartmentBinding implements ViewBinding {
    private final View rootView;

    /** E-mail the department. */
    public final ImageButton emailDepartment;

    /** The department's name. */
    public final TextView departmentName;

    /** Call the department. */
    public final ImageButton callDepartment;

    private ListDepartmentBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when no descendant carries the id, and these assignments do
        // not check the result. A field therefore holds null rather than raising an exception when
        // the layout lacks that view.
        emailDepartment = rootView.findViewById(R.id.email_department);
        departmentName = rootView.findViewById(R.id.department_name);
        callDepartment = rootView.findViewById(R.id.call_department);
    }

    public static ListDepartmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_department, parent, false);
        if (attachToParent) parent.addView(root);
        return new ListDepartmentBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
