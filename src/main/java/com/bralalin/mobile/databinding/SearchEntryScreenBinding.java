package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

/**
 * Base for the search entry screen: the scan button, the recent searches (their list and the frame
 * that holds it) and the search button, in a scrolling body.
 */
public abstract class SearchEntryScreenBinding extends ViewDataBinding {
    public final Button scanButton;
    public final FrameLayout historyContainer;
    public final NestedScrollView scrollView;
    public final RecyclerView searchItems;
    public final Button searchButton;
    /** The empty view under the list; arriving suggestions hide it (DispatchingLambda 3). */
    public final View emptyView;

    /** The views in the order the subclass passes them. */
    public SearchEntryScreenBinding(DataBindingComponent bindingComponent, View root, Button scanButton, FrameLayout historyContainer,
            NestedScrollView scrollView, RecyclerView searchItems, Button searchButton, View emptyView) {
        super(root, bindingComponent, 1);
        this.scanButton = scanButton;
        this.historyContainer = historyContainer;
        this.scrollView = scrollView;
        this.searchItems = searchItems;
        this.searchButton = searchButton;
        this.emptyView = emptyView;
    }

    /** Inflates the search entry screen (layout search_entry_screen). */
    public static SearchEntryScreenBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_entry_screen, null, false, null);
    }
}
