/*
 * Stand-in for androidx.databinding.DataBinderMapper (data binding runtime, not served by Maven Central), with the
 * names the app's com.bralalin.mobile.DataBinderMapperImpl overrides: a = the mappers it depends on,
 * b = the binding of a layout built over its inflated root, c = the same over a merge layout's views.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the libraries this module depends on. */
    public List<DataBinderMapper> a() {
        return Collections.emptyList();
    }

    /** The binding for a layout of this module over its root view, or null for a layout it does not know. */
    public abstract ViewDataBinding b(int layoutId, View view);

    /** The binding for a merge layout over its top views, or null. */
    public ViewDataBinding c(int layoutId, View[] views) {
        return null;
    }
}
