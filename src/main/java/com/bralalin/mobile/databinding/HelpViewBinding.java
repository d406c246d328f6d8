package com.bralalin.mobile.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

/**
 * The WebView is itself the root, so getRoot() returns it.
 */
public final class HelpViewBinding implements ViewBinding {

    public final WebView webView;

    public HelpViewBinding(WebView rootView) {
        this.webView = rootView;
    }

    @Override
    public final View getRoot() {
        return webView;
    }
}
