/*
 * Click listener that asks the system to compose an email to fixed recipients through an
 * ACTION_SEND intent. When no installed activity can handle it, the error is logged and an Alert
 * built from two string resources is shown instead.
 */
package com.bralalin.mobile.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bralalin.mobile.Alert;
import com.bralalin.mobile.R;

public class SendEmailClickListener
        implements View.OnClickListener {
    private Context context;
    private String[] emailAddresses;

    public SendEmailClickListener(Context context, String... emailAddresses) {
        this.context = context;
        this.emailAddresses = emailAddresses;
    }

    @Override
    public void onClick(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        // The addresses go in as a String array, the form EXTRA_EMAIL expects; a call with no
        // varargs gives an empty array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, this.emailAddresses);

        emailIntent.setType("plain/text");
        startActivityIfPossible(emailIntent);
    }

    private void startActivityIfPossible(Intent intent){
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("##SendEmailClickListener##", "Could not send email: " + e.getMessage(), e);
            Alert alert = new Alert(context, R.string.could_not_send_email, R.string.no_email_app_installed);
            alert.show();
        }
    }

}
