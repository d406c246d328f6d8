/*
 * inflate creates the layout without attaching it, adds the root to the parent only when asked,
 * then wraps it in bind, which casts the root to WebView.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the web page screen: its root is the web view itself.
 */
public final class WebactivityLayoutBinding implements ViewBinding {
    public final WebView webView;

    public WebactivityLayoutBinding(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return webView;
    }

    public static WebactivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still gives the root the parent's layout params; parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.webactivity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebactivityLayoutBinding bind(View rootView) {
        // Any non-WebView root throws ClassCastException.
        return new WebactivityLayoutBinding((WebView) rootView);
    }
}
