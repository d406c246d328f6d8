/*
 * Click listener that opens one fixed URL with an ACTION_VIEW intent, letting the system pick the
 * handling app.
 */
package com.bralalin.mobile.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ShowInBrowserClickListener
        implements View.OnClickListener {
    private Context context;
    private String linkUrl;

    public ShowInBrowserClickListener(Context context, String linkUrl) {
        this.context = context;
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; linkUrl is parsed on every click.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        context.startActivity(i);
    }

}
