/*
 * Wraps the views of the bug report layout, found once by id, so the screen reads the report field
 * and the send button as fields. inflate builds the layout and hands it to bind; bind also works
 * on a view that was inflated elsewhere.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the bug report screen: the report text and the send button.
 */
public final class AccountSettingBugReportBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout bugReportText;
    public final Button sendButton;

    public AccountSettingBugReportBinding(LinearLayout rootView, TextInputLayout bugReportText, Button sendButton) {
        this.rootView = rootView;
        this.bugReportText = bugReportText;
        this.sendButton = sendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountSettingBugReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountSettingBugReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_setting_bug_report, parent, false);
        // The parent goes to the inflater only so it can build the root's layout parameters, and
        // the view is added here by hand; a null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountSettingBugReportBinding bind(View rootView) {
        return new AccountSettingBugReportBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.bug_report_text),
                RequiredViews.find(rootView, R.id.send_button));
    }
}
