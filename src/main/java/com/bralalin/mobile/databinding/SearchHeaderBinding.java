/*
 * Abstract data binding for the search entry header, holding the back button, the search input and
 * the root container, plus getQuery for reading the typed text. inflate builds
 * SearchHeaderBindingImpl directly, finding the back button and the input by id and casting the
 * root to the container.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

public abstract class SearchHeaderBinding extends ViewDataBinding {
    public static final int defaultFlag = 0; public final ImageButton backButton;
    public final EditText searchInput;
    public final LinearLayout container;
    public SearchHeaderBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton, EditText searchInput, LinearLayout container) {
        super(root, bindingComponent, defaultFlag); this.backButton = backButton;
        this.searchInput = searchInput;
        this.container = container;
    }

    /** The query as typed in the search box, without surrounding blanks. */
    public String getQuery() {
        // Example: a typed "  shoes " yields "shoes", and input made only of whitespace yields an
        // empty string.
        return searchInput.getText().toString().trim();
    }

    /** Inflates the search entry screen's header (layout search_header): the back button and the search box. */
    public static SearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the parent's layout parameters apply; addView follows
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Passes a null binding component, and the root itself must be a LinearLayout or the cast
        // throws ClassCastException.
        return new SearchHeaderBindingImpl(null, root, RequiredViews.find(root, R.id.search_header_back_button),
                RequiredViews.find(root, R.id.search_input), (LinearLayout) root);
    }

}
