/*
 * Abstract data binding for a search-results banner whose whole layout is one content web view,
 * kept in the webview field. inflate builds the view tree itself and hands it straight to
 * SearchBannerContentBindingImpl.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import com.bralalin.mobile.view.BralalinContentWebview;

public abstract class SearchBannerContentBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final BralalinContentWebview webview;
    public SearchBannerContentBinding(DataBindingComponent bindingComponent, View root, BralalinContentWebview webview) {
        super(root, bindingComponent, defaultFlag); 
        this.webview = webview;
    }

    /** Inflates the content banner among the search results (layout search_banner_content): one web view. */
    public static SearchBannerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout parameters. The view is added
        // afterwards only when asked, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.search_banner_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to the web view type, so a layout with any other root fails with
        // ClassCastException.
        return new SearchBannerContentBindingImpl(null, root, (BralalinContentWebview) root);
    }
}
