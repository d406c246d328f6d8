package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.view.BralalinContentWebview;

/**
 * Base for a layout that only holds the webview; it declares no bindable variables.
 */
public abstract class SearchBannerContentBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final BralalinContentWebview webview;
    public SearchBannerContentBinding(DataBindingComponent bindingComponent, View root, BralalinContentWebview webview) {
        super(root, bindingComponent, defaultFlag); 
        this.webview = webview;
    }
}
