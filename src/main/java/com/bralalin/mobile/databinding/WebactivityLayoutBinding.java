package com.bralalin.mobile.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebactivityLayoutBinding implements ViewBinding {
    public final WebView webView;

    public WebactivityLayoutBinding(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return webView;
    }
}
