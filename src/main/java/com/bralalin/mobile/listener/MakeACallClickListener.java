/*
 * Click listener that starts an ACTION_VIEW intent with a tel: URI for a phone number. A number
 * given at construction takes precedence; otherwise the text of the clicked view is used.
 */
package com.bralalin.mobile.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

public class MakeACallClickListener
        implements View.OnClickListener {
    private Context context;
    private String phoneNumber;

    public MakeACallClickListener(Context context) {
        this.context = context;
    }

    public MakeACallClickListener(Context context, String phoneNumber) {
        this(context);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        if (phoneNumber != null) {
            call(phoneNumber);
            return;
        }
        // Without a stored number, the clicked view must be a TextView, or the cast throws
        // ClassCastException.
        TextView textView = (TextView) v;
        CharSequence textPhoneNumber = textView.getText();
        call(textPhoneNumber);
    }

    private void call(CharSequence textPhoneNumber) {
        // For example, view text 5550100 gives the URI string tel:5550100.
        String phoneNumberWithTelPrefix = "tel:" + textPhoneNumber;
        Intent intentWithURIToAppToBeLaunched =
                new Intent(Intent.ACTION_VIEW, Uri.parse(phoneNumberWithTelPrefix));
        context.startActivity(intentWithURIToAppToBeLaunched);
    }

}
