/*
 * Shows an AlertDialog with a title, a message and an OK button, plus an optional "go" neutral
 * button, and passes button presses on to an optional AlertClickListener. The instance is itself
 * the click handler for both buttons. onClick dismisses the dialog first and then dispatches on
 * the button constant.
 */
package com.bralalin.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bralalin.mobile.listener.AlertClickListener;

public class Alert implements DialogInterface.OnClickListener {

    private Context context;
    private int messageKey, titleKey;
    private boolean isNeutralButtonToBeShown;

    private AlertClickListener alertClickListener;

    public Alert(Context context, int titleKey, int messageKey, boolean isNeutralButtonToBeShown,
            AlertClickListener alertClickListener) {

        this.context = context;
        this.titleKey = titleKey;
        this.messageKey = messageKey;
        this.isNeutralButtonToBeShown = isNeutralButtonToBeShown;
        this.alertClickListener = alertClickListener;
    }

    /**
     * Convenience form with no neutral button and no listener, so a press only dismisses the
     * dialog.
     */
    public Alert(Context context, int titleKey, int messageKey) {
        this(context, titleKey, messageKey, false, null);
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(titleKey);
        // The title resource id goes straight to the builder, while the message is first resolved
        // to a string through the context.
        dialog.setMessage(context.getString(messageKey));
        dialog.setPositiveButton(R.string.ok, this);

        if (isNeutralButtonToBeShown) {
            dialog.setNeutralButton(R.string.go, this);
        }

        dialog.show();
    }

    public void onClick(DialogInterface dialog, int button) {

        // Dismissing happens before the listener check, so the dialog closes even when no listener
        // was given.
        dialog.dismiss();

        if (alertClickListener != null) {

            if (button == DialogInterface.BUTTON_POSITIVE) {
                alertClickListener.onPositiveButtonClicked();
            } else if (button == DialogInterface.BUTTON_NEUTRAL) {
                alertClickListener.onNeutralButtonClicked();
            }
        }
    }
}
